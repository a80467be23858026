/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq (WeChat pay is a billing service,
 * not rebuilt here): the base of the requests the app sends.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
