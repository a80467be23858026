package com.eldetia.InternetBar.user.activity;

import com.eldetia.InternetBar.base.BaseMVPActivity;

/**
 * 个人资料: nickname, avatar and real-name entry.
 */
public class PersonalDataActivity extends BaseMVPActivity {
}
