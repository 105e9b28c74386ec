/*
 * Wires each supported intent type to a handler through AppIntentRegister; init has to run before
 * events are sent, since sendEvent finds nothing for an unregistered path. Each handler reads
 * query values from the URI, returns false when a required value is blank or cannot be read, and
 * otherwise opens the matching screen and finishes the current activity. The album and favorites
 * handlers first fetch the record over the network and cache it before opening the screen; they
 * return true as soon as the request is queued, before any response.
 */
package com.fenvania.tunine.common.app;

import com.fenvania.tunine.common.enums.intent.Intents;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.album.AlbumCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.favorites.FavoritesCache;
import com.fenvania.tunine.datasource.cache.search.SearchCache;
import com.fenvania.tunine.datasource.cache.tag.TagCache;
import com.fenvania.tunine.datasource.service.album.AlbumInfoVO;
import com.fenvania.tunine.datasource.service.album.AlbumService;
import com.fenvania.tunine.datasource.service.favorites.FavoritesService;
import com.fenvania.tunine.datasource.service.favorites.FavoritesVO;
import com.fenvania.tunine.datasource.service.search.SearchHotVO;
import com.fenvania.tunine.datasource.service.tag.TagTextVO;
import com.fenvania.tunine.platform.album.AlbumInfoActivity;
import com.fenvania.tunine.platform.main.favorites.FavoritesInfoActivity;
import com.fenvania.tunine.platform.search.SearchActivity;
import com.fenvania.tunine.platform.tag.TagInfoActivity;
import com.fenvania.tunine.platform.user.UserInfoActivity;
import com.fenvania.tunine.platform.user.UserMemberPrivilegeActivity;
import com.fenvania.tunine.platform.web.WebViewActivity;

public class AppIntentRegisterService {

    public static void init() {
        // Calling init again re-registers the same handlers, replacing the earlier ones path by
        // path.
        registerAlbumInfo();
        registerUserInfo();
        registerFavoritesInfo();
        registerSearchInfo();
        registerMembersInfo();
        registerTagInfo();
        registerUrlInfo();
    }

    private static void registerUrlInfo() {
        AppIntentRegister.register(Intents.URL, (ctx, uri) -> {
            String url = Intents.getString(uri, "url");
            // A blank url ends with false and leaves the current activity open.
            if (Strings.isBlank(url)) {
                return false;
            }
            WebViewActivity.start(ctx, url);
            Intents.finishActivity(ctx);
            return true;
        });
    }

    private static void registerTagInfo() {
        AppIntentRegister.register(Intents.TAG_INFO, (ctx, uri) -> {
            TagCache tagCache = new TagCache(MMKVCache.get());
            TagTextVO textVO = new TagTextVO();
            String labelText = Intents.getString(uri, "labelText");
            // A non-blank labelText takes priority; tagId is read only when the text is blank, and
            // if reading it throws, nothing is cached or started.
            if (Strings.isNotBlank(labelText)) {
                textVO.setLabelText(labelText);
            } else {
                try {
                    long tagId = Intents.getLong(uri, "tagId");
                    textVO.setLabelId(tagId);
                } catch (IllegalAccessException e) {
                    return false;
                }
            }
            // The tag lookup is written to the cache before the activity is started.
            tagCache.save(textVO);
            Intents.startAndFinish(ctx, TagInfoActivity.class);
            return true;
        });
    }

    private static void registerMembersInfo() {
        AppIntentRegister.register(Intents.MEMBERS_INFO, (ctx, uri) -> {
            // The URI carries nothing this handler needs, so it always reports true.
            Intents.startAndFinish(ctx, UserMemberPrivilegeActivity.class);
            return true;
        });
    }

    private static void registerSearchInfo() {
        AppIntentRegister.register(Intents.SEARCH_KEYWORDS, (ctx, uri) -> {
            // 搜索入口检索
            String keywords = Intents.getString(uri, "keywords");
            if (Strings.isBlank(keywords)) {
                return false;
            }
            SearchCache cache = new SearchCache();
            SearchHotVO searchHotVO = new SearchHotVO();
            searchHotVO.setKeywords(keywords);
            cache.saveKeywords(searchHotVO);
            Intents.startAndFinish(ctx, SearchActivity.class);
            return true;
        });
    }

    private static void registerFavoritesInfo() {
        AppIntentRegister.register(Intents.INFO_FAVORITES, (ctx, uri) -> {
            // 收藏夹信息
            try {
                long favoritesId = Intents.getLong(uri, "favoritesId");
                // The handler returns true once this request is queued; the outcome arrives later
                // in success or fail.
                Retrofit2Builder.get(FavoritesService.class).getInfo(favoritesId)
                        .enqueue(new TunineCallBack<Result<FavoritesVO>>() {
                    @Override
                    public void success(Result<FavoritesVO> t) {
                        // A response that reports failure shows its message and closes the current
                        // activity without opening the favorites screen.
                        if (!t.isSuccess()) {
                            Toasts.info(t.getMessage());
                            Intents.finishActivity(ctx);
                            return;
                        }
                        // The fetched favorites record is written to the cache first, and only
                        // then is the info screen started.
                        new FavoritesCache(MMKVCache.get()).saveThis(t.getData());
                        Intents.startAndFinish(ctx, FavoritesInfoActivity.class);
                    }

                    @Override
                    public void fail(String message) {
                        // A network failure ends like an unsuccessful response: the message is
                        // shown and the current activity finishes.
                        Toasts.info(message);
                        Intents.finishActivity(ctx);
                    }
                });
                return true;
            } catch (IllegalAccessException e) {
                return false;
            }
        });
    }

    private static void registerUserInfo() {
        AppIntentRegister.register(Intents.INFO_USER, (ctx, uri) -> {
            // 用户信息
            try {
                long userId = Intents.getLong(uri, "userId");
                // The user id goes straight to the start call, so no cache or network step happens
                // for users.
                UserInfoActivity.start(ctx, userId);
                Intents.finishActivity(ctx);
                return true;
            } catch (IllegalAccessException e) {
                return false;
            }
        });
    }

    private static void registerAlbumInfo() {
        AppIntentRegister.register(Intents.INFO_ALBUM, (ctx, uri) -> {
            // 专辑信息
            try {
                long albumId = Intents.getLong(uri, "albumId");
                Retrofit2Builder.get(AlbumService.class).getInfo(albumId).enqueue(new TunineCallBack<Result<AlbumInfoVO>>() {
                    @Override
                    public void success(Result<AlbumInfoVO> t) {
                        // Same flow as favorites: an unsuccessful result shows its message and
                        // finishes without opening the album screen.
                        if (!t.isSuccess()) {
                            Toasts.info(t.getMessage());
                            Intents.finishActivity(ctx);
                            return;
                        }
                        // Album data goes into AlbumCache, unlike favorites, which use a cache
                        // built over MMKVCache.get().
                        new AlbumCache().setShowInfo(t.getData());
                        Intents.startAndFinish(ctx, AlbumInfoActivity.class);
                    }

                    @Override
                    public void fail(String message) {
                        Toasts.info(message);
                        Intents.finishActivity(ctx);
                    }
                });
                return true;
            } catch (IllegalAccessException e) {
                return false;
            }
        });
    }

}
