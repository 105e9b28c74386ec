/*
 * Holds the logged-in user as one LoginUserVO under a fixed key: login writes it, logout removes
 * it, and isLogin only checks that it is present. updateInfo merges profile fields from a
 * UserInfoVO into the stored record and saves the result back through login.
 */
package com.fenvania.tunine.datasource.cache.user;

import com.fenvania.tunine.datasource.cache.BaseCache;
import com.fenvania.tunine.datasource.cache.ICache;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.datasource.service.user.UserInfoVO;

import java.util.Objects;

public class CurrentUserCache extends BaseCache {
    public CurrentUserCache(ICache cache) {
        super(cache);
    }
    public LoginUserVO getCurrent() {
        return get("current_user",LoginUserVO.class);
    }

    public void login(LoginUserVO data) {
        save("current_user",data);
    }

    public void updateInfo(UserInfoVO data) {
        // Call this only while logged in. getCurrent can yield null, as isLogin's check shows, and
        // the first setter would then throw NullPointerException.
        LoginUserVO userVO = getCurrent();
        // Copies the profile fields one by one; any LoginUserVO field not listed here keeps its
        // stored value.
        userVO.setGender(data.getGender());
        userVO.setFollowee(data.getFollowee());
        userVO.setAvatar(data.getAvatar());
        userVO.setFollower(data.getFollower());
        userVO.setFollowed(data.getFollowed());
        userVO.setSignature(data.getSignature());
        userVO.setHeat(data.getHeat());
        userVO.setLatelyTime(data.getLatelyTime());
        userVO.setSignature(data.getSignature());
        userVO.setUsername(data.getUsername());
        userVO.setVipExpireTime(data.getVipExpireTime());
        userVO.setAlbums(data.getAlbums());
        userVO.setAlbumList(data.getAlbumList());
        userVO.setStatusesList(data.getStatusesList());
        userVO.setStatues(data.getStatues());
        userVO.setOfficialList(data.getOfficialList());
        // Saves the merged record back under the current-user key.
        login(userVO);
    }

    /**
     * 账号是否登录
     */
    public boolean isLogin() {
        LoginUserVO cur = getCurrent();
        return !Objects.isNull(cur);
    }

    public void logout() {
        remove("current_user");
    }
}
