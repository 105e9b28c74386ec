/*
 * Deep-link entry activity. It passes the link's path and full URI to AppIntentRegister, and
 * closes itself when there is no URI or sendEvent does not accept it.
 */
package com.fenvania.tunine.platform.app;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvania.tunine.common.app.AppIntentRegister;

/**
 * 深度链接入口: tunine://app/<path>?..., 按路径交给 AppIntentRegisterService 注册的处理者, 由处理者关闭本页面
 */
public class AppIntentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri == null || !AppIntentRegister.sendEvent(this, uri.getPath(), uri)) {
            finish();
        }
    }
}
