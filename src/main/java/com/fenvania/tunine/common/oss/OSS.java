/*
 * Builds one Qiniu UploadManager on first use and hands the same instance out afterwards;
 * Retrofit2Builder.init must have run first, since the host comes from the API base URL.
 */
package com.fenvania.tunine.common.oss;

import android.net.Uri;

import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * 七牛上传: 表单上传到接口地址所在的主机, 走 http
 */
public class OSS {
    private static UploadManager uploadManager;

    public static synchronized UploadManager uploadManager() {
        if (uploadManager == null) {
            // The authority keeps any port, e.g. a base URL on host:8080 gives "host:8080".
            String host = Uri.parse(Retrofit2Builder.getBaseUrl()).getAuthority();
            // 不记录、不上报上传日志, 预查询也指向该主机
            Config.isRecord = false;
            Config.isUpload = false;
            Config.preQueryHost = host;
            // putThreshhold at Integer.MAX_VALUE keeps every file under that size on the form
            // upload path.
            Configuration configuration = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host}))
                    .useHttps(false)
                    .putThreshhold(Integer.MAX_VALUE)
                    .build();
            uploadManager = new UploadManager(configuration);
        }
        return uploadManager;
    }
}
