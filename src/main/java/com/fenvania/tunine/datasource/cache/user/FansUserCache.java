/*
 * Stores one UserFans record under a fixed key: set writes it and get reads it back as a UserFans.
 * The record pairs a follower flag with a Long user id.
 */
package com.fenvania.tunine.datasource.cache.user;

import com.fenvania.tunine.datasource.cache.BaseCache;
import com.fenvania.tunine.datasource.cache.ICache;

public class FansUserCache extends BaseCache {
    public FansUserCache(ICache cache) {
        super(cache);
    }
    public void set(UserFans data) {
        save("_user_fans",data);
    }

    public UserFans get() {
        return get("_user_fans",UserFans.class);
    }

    /**
     * A mutable bean. Built with the no-argument constructor, follower is false and userId is
     * null; userId is a boxed Long, so it may stay null.
     */
    public static class UserFans {
        protected boolean follower;
        protected Long userId;

        public UserFans() {

        }

        public UserFans(boolean follower, Long userId) {
            this.follower = follower;
            this.userId = userId;
        }

        public boolean isFollower() {
            return follower;
        }

        public void setFollower(boolean follower) {
            this.follower = follower;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }
}
