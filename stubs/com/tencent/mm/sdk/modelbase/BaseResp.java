/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (WeChat pay is a billing
 * service, not rebuilt here): the result WeChat hands back; errCode 0 paid, -1 failed, -2 cancelled.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
