/*
 * Shows the signed-in user's profile as a settings list and lets the user edit it. initData reads
 * the current user from the MMKV-backed cache and builds one row per field with a click handler.
 * Text edits and the gender menu each build a UserDTO with just the changed field and pass it to
 * onUpdate. The avatar row goes through the picker to updateHeader, which gets an upload token,
 * uploads the file and then calls onUpdate with the stored key. onUpdate sends the change, writes
 * the returned user info to the cache and calls initData again, so the rows are rebuilt from the
 * cache; the logout row clears the cached user, opens the login screen and posts a logout event.
 */
package com.fenvania.tunine.platform.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.setting.SettingAdapter;
import com.fenvania.tunine.adapter.recycler.setting.SettingItem;
import com.fenvania.tunine.common.dialog.InputDialog;
import com.fenvania.tunine.common.enums.user.UserGender;
import com.fenvania.tunine.common.image.ImageSelectUI;
import com.fenvania.tunine.common.listview.DividerItemDecorations;
import com.fenvania.tunine.common.oss.OSS;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.safe.MessageDigests;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.time.Times;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ActivitySettingBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.event.user.UserLogoutEvent;
import com.fenvania.tunine.datasource.service.app.AppConfigVO;
import com.fenvania.tunine.datasource.service.app.AppService;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.datasource.service.user.UserDTO;
import com.fenvania.tunine.datasource.service.user.UserInfoVO;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.fenvania.tunine.platform.BaseActivity;
import com.fenvania.tunine.platform.login.LoginActivity;
import com.fenvania.tunine.platform.user.UserMemberPrivilegeActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 个人设置
 */
public class UserProfileEditActivity extends BaseActivity {

    private ActivitySettingBinding binding;

    @Override
    protected View init() {
        // onCreate reads binding right after super.onCreate, so the base class must call init
        // before that point.
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and only finishes this
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(binding.settingToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle("个人资料");

        binding.settingList.setLayoutManager(new LinearLayoutManager(this));
        binding.settingList.addItemDecoration(new DividerItemDecorations());

        // 加载数据
        initData(new CurrentUserCache(MMKVCache.get()));
        // 禁止刷新
        binding.settingRefresh.setEnableRefresh(false);
        // Refresh is off and the layout is marked as having no more data, so the list changes only
        // when initData rebuilds it.
        binding.settingRefresh.finishRefreshWithNoMoreData();
    }

    /**
     * 初始化当前页数据
     */
    private void initData(CurrentUserCache mmkvCurrentUserCache) {
        // With no cached user only a toast appears and no adapter is set, so the list stays empty.
        LoginUserVO current = mmkvCurrentUserCache.getCurrent();
        if (current == null) {
            Toasts.info(getString(R.string.user_data_empty));
            return;
        }
        // Each call makes a new adapter: onUpdate calls initData again after a save, and the new
        // adapter replaces the old one with rows built from the updated cache.
        SettingAdapter settingAdapter = new SettingAdapter();
        binding.settingList.setAdapter(settingAdapter);
        //------------------------------------------------------------------------------------------
        SettingItem user_id = new SettingItem("账号ID");
        // convertIfNull shows "--" when the id is null; this row has no click handler and hides
        // its right icon.
        user_id.setDetail(Strings.convertIfNull(current.getUserId(), "--"));
        user_id.setSegmentation("账号相关");
        user_id.setShowRightIcon(false);
        settingAdapter.add(user_id);
        //------------------------------------------------------------------------------------------
        SettingItem header = new SettingItem("头像");
        // The avatar shown is whatever the cache holds, which is the stored upload key once an
        // upload has been saved.
        header.setIconUrl(current.getAvatar());
        header.setClickListener(v -> {
            // 启动图片选择页面
            startSelectPicture();
        });
        settingAdapter.add(header);
        //------------------------------------------------------------------------------------------
        SettingItem username = new SettingItem("用户名");
        username.setDetail(current.getUsername());
        username.setClickListener(v -> {
            InputDialog inputDialog = new InputDialog(this);
            inputDialog.setTitle("编辑");
            inputDialog.setHint("输入用户名");
            // The dialog opens with the value from the current object that this initData call
            // captured; that object is fresh because every successful save rebuilds the rows.
            inputDialog.setDefaultText(current.getUsername());
            inputDialog.setListener((dialog, inputText) -> {
                dialog.dismiss();
                UserDTO userDTO = new UserDTO();
                // Only the username is set on the DTO; onUpdate sends it as it is.
                userDTO.setUsername(inputText);
                // 调用修改资料接口 (网络+缓存 融合)
                onUpdate(userDTO);
            });
            inputDialog.show();
        });
        settingAdapter.add(username);
        //------------------------------------------------------------------------------------------
        SettingItem signature = new SettingItem("签名");
        signature.setDetail(current.getSignature());
        signature.setClickListener(v -> {
            InputDialog inputDialog = new InputDialog(this);
            inputDialog.setTitle("编辑");
            inputDialog.setHint("输入签名");
            inputDialog.setDefaultText(current.getSignature());
            inputDialog.setListener((dialog, inputText) -> {
                dialog.dismiss();
                UserDTO userDTO = new UserDTO();
                // Only the signature is set, the same way as for the username row.
                userDTO.setSignature(inputText);
                // 调用修改资料接口 (网络+缓存 融合)
                onUpdate(userDTO);
            });
            inputDialog.show();
        });
        settingAdapter.add(signature);
        //------------------------------------------------------------------------------------------
        SettingItem gender = new SettingItem("性别");
        // Gender is read as a number: null, 0 or any negative value shows 未设置, 1 shows 男, and any
        // other positive value, for example 2, shows 女.
        gender.setDetail(current.getGender() != null && current.getGender() > 0 ? current.getGender().equals(1) ? "男" : "女" : "未设置");
        gender.setClickListener(v -> {
            // The menu indexes are 0 for male, 1 for female and 2 for no choice; getIcon gives
            // icons to the first two and returns 0 for the rest.
            BottomMenu bottomMenu = BottomMenu.show(new String[]{"男", "女", "暂不设置"});
            bottomMenu.setOnIconChangeCallBack(new OnIconChangeCallBack<BottomMenu>() {
                @Override
                public int getIcon(BottomMenu dialog, int index, String menuText) {
                    if (index == 0) {
                        return R.drawable.ic_gender_male;
                    }
                    if (index == 1) {
                        return R.drawable.ic_gender_female;
                    }
                    return 0;
                }
            });
            bottomMenu.setTitle("设置性别");
            bottomMenu.setOnMenuItemClickListener((dialog, text, index) -> {
                UserDTO userDTO = new UserDTO();
                // The request sends the UserGender enum name, while the row's detail above is
                // built from the numeric gender in the cache.
                if (index == 0) {
                    // 男
                    userDTO.setGender(UserGender.MALE.name());
                    gender.setIconRes(R.drawable.ic_gender_male);
                } else if (index == 1) {
                    // 女
                    userDTO.setGender(UserGender.FEMALE.name());
                    gender.setIconRes(R.drawable.ic_gender_female);
                } else {
                    // 未知
                    userDTO.setGender(UserGender.NONE.name());
                    gender.setDetail("未设置");
                }
                // 调用修改资料接口 (网络+缓存 融合)
                onUpdate(userDTO);
                bottomMenu.dismiss();
                return false;
            });
        });
        settingAdapter.add(gender);
        //------------------------------------------------------------------------------------------
        SettingItem member = new SettingItem("会员");
        String vipExpireTime = current.getVipExpireTime();
        // Times.hasVip decides from the expiry string. When it holds, the parsed date is formatted
        // as yyyy-MM-dd with 到期 after it; otherwise the row shows 未开通.
        member.setDetail(Times.hasVip(vipExpireTime) ? Times.toString(Times.parseDate(vipExpireTime), "yyyy-MM-dd") + "到期" : "未开通");
        member.setClickListener(v -> start(UserMemberPrivilegeActivity.class));
        settingAdapter.add(member);
        //------------------------------------------------------------------------------------------
        SettingItem userInfoExit = new SettingItem("退出账号");
        userInfoExit.setDetail("");
        userInfoExit.setSegmentation("账号管理");
        userInfoExit.setClickListener(v -> {
            // The tip asks for confirmation, and only its 退出 button logs the user out.
            PopTip.show(R.drawable.ic_warn, "是否立即退出当前账号").setTintIcon(false)
                    .setButton("退出").setButton((dialog, v1) -> {
                        MMKVCache mmkvCache = MMKVCache.get();
                        CurrentUserCache currentUserCache = new CurrentUserCache(mmkvCache);
                        // The cached user is cleared before the login screen opens and before the
                        // event is posted, so listeners such as GenericSettingActivity finish
                        // after the logout has already happened.
                        currentUserCache.logout();
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().post(new UserLogoutEvent());
                        finish();
                        return false;
                    });
        });
        settingAdapter.add(userInfoExit);
        //------------------------------------------------------------------------------------------
    }

    /**
     * 显示相册资源选择页面
     */
    private void startSelectPicture() {
        // The picker is asked with 1 and the handler reads only result.get(0); a cancel does
        // nothing.
        ImageSelectUI.startSelectUI(this, 1, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                LocalMedia localMedia = result.get(0);
                updateHeader(localMedia);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 更新头像
     */
    private void updateHeader(LocalMedia localMedia) {
        // Two asynchronous steps: the server is asked for an upload token first, and only when
        // that succeeds is the file hashed and uploaded. Each branch below dismisses the wait
        // dialog opened here.
        UploadManager uploadManager = OSS.uploadManager();
        String availablePath = localMedia.getAvailablePath();
        AppService appService = Retrofit2Builder.get(AppService.class);
        Call<Result<AppConfigVO.OSS>> ossCall = appService.getOSS();
        WaitDialog waitDialog = WaitDialog.show("正在上传图片");
        ossCall.enqueue(new TunineCallBack<Result<AppConfigVO.OSS>>() {
            @Override
            public void success(Result<AppConfigVO.OSS> result) {
                if (!result.isSuccess()) {
                    waitDialog.doDismiss();
                    Toasts.info(result.getMessage());
                    return;
                }
                AppConfigVO.OSS ossData = result.getData();
                // The stream exists only for hashing and is closed by try-with-resources when the
                // block ends; the upload reads the file from its path.
                try (FileInputStream fileInputStream = new FileInputStream(availablePath)) {
                    // 计算图片原图哈希
                    String originalFingerprint = MessageDigests.toMd5(fileInputStream);
                    // The object key is the prefix from Strings.getFilepath plus the MD5 of the
                    // original bytes, so uploading the same image again produces the same key.
                    uploadManager.put(availablePath, Strings.getFilepath() + "/" + originalFingerprint, ossData.getAuthToken(), new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                // 调用修改头像接口 (网络+缓存 融合)
                                UserDTO userDTO = new UserDTO();
                                // The key returned by the upload is saved as the avatar, not a
                                // full URL.
                                userDTO.setAvatar(key);
                                onUpdate(userDTO);
                            } else {
                                Toasts.info(info.error);
                            }
                            // This wait dialog is dismissed after onUpdate has started, and
                            // onUpdate shows a wait dialog of its own.
                            waitDialog.doDismiss();
                        }
                    }, null); // null: the SDK uses its default options
                } catch (IOException e) {
                    Toasts.info(e.getMessage());
                    waitDialog.doDismiss();
                }
            }

            @Override
            public void fail(String errorMsg) {
                waitDialog.doDismiss();
                Toasts.info(errorMsg);
            }
        });
    }

    /**
     * 修改用户信息
     */
    private void onUpdate(UserDTO userDTO) {
        // On success the returned user info goes into the cache through updateInfo, and the list
        // is rebuilt by initData. On a rejected or failed request only an error toast shows and
        // the cache is left as it was.
        WaitDialog waitDialog = WaitDialog.show("正在修改");
        UserService userService = Retrofit2Builder.get(UserService.class);
        Call<Result<UserInfoVO>> userInfo = userService.setProfile(userDTO);
        userInfo.enqueue(new TunineCallBack<Result<UserInfoVO>>() {
            @Override
            public void success(Result<UserInfoVO> result) {
                if (result.isSuccess()) {
                    Toasts.info(R.drawable.ic_success, "修改成功");
                    UserInfoVO data = result.getData();
                    // 修改当前用户缓存数据
                    CurrentUserCache mmkvCurrentUserCache = new CurrentUserCache(MMKVCache.get());
                    mmkvCurrentUserCache.updateInfo(data);
                    // 更新界面
                    initData(mmkvCurrentUserCache);
                } else {
                    Toasts.info(R.drawable.ic_error, result.getMessage());
                }
                waitDialog.doDismiss();
            }

            @Override
            public void fail(String errorMsg) {
                Toasts.info(R.drawable.ic_error, errorMsg);
                waitDialog.doDismiss();
            }
        });
    }

}
