/*
 * Binds the single header row above a gallery image and picks its behaviour from the item's
 * runtime class, either PhotoStatusesVO or PhotoExpandVO.ExpandInfoVO. Both paths first read the
 * logged-in user from the MMKV-backed CurrentUserCache; with no user they show a toast and return
 * before wiring that type's buttons. For a PhotoStatusesVO, each bind also moves the photo to the
 * front of the cached gallery history, reports it through onChange, tints the labelled buttons
 * from the photo's primary colour, and wires favorites, album transfer and similar-image search.
 * For an ExpandInfoVO, only favorites (sent as a fetch-transfer request), download and more are
 * active. Download, more and onChange go to the OnGalleryListener set by the host, which may be
 * null.
 */
package com.fenvania.tunine.adapter.recycler.gallery;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;

import com.chad.library.adapter4.BaseSingleItemAdapter;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.dialog.AlbumSelectDialog;
import com.fenvania.tunine.common.dialog.FavoritesSelectDialog;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ViewGalleryItemHeaderBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.BaseListCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.gallery.GalleryHistoryManager;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.album.AlbumService;
import com.fenvania.tunine.datasource.service.album.ShiftAlbumDTO;
import com.fenvania.tunine.datasource.service.favorites.FavoritesJoinDTO;
import com.fenvania.tunine.datasource.service.favorites.FavoritesService;
import com.fenvania.tunine.datasource.service.photo.FetchCollectDTO;
import com.fenvania.tunine.datasource.service.photo.PhotoExpandVO;
import com.fenvania.tunine.datasource.service.photo.PhotoInfoVO;
import com.fenvania.tunine.datasource.service.photo.PhotoService;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.platform.gallery.GalleryItem;
import com.fenvania.tunine.platform.search.SimilarActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 相册项首部 Adapter
 */
public class GalleryItemHeaderAdapter extends BaseSingleItemAdapter<GalleryItem, BaseViewHolder<ViewGalleryItemHeaderBinding>> implements View.OnClickListener {

    public void setOnGalleryListener(OnGalleryListener onGalleryListener) {
        this.onGalleryListener = onGalleryListener;
    }

    /**
     * Host callbacks; every call site checks for null, so without a listener the download, more
     * and onChange events are dropped while the rest of the row still works.
     */
    private OnGalleryListener onGalleryListener;

    @Override
    protected BaseViewHolder<ViewGalleryItemHeaderBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(
                ViewGalleryItemHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
        );
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ViewGalleryItemHeaderBinding> holder, GalleryItem item) {
        ViewGalleryItemHeaderBinding binding = holder.binding;
        // Read once and captured by the download and more lambdas, so those callbacks get the
        // position the row had when it was bound, not when it is clicked.
        int position = holder.getLayoutPosition();
        if (item instanceof PhotoStatusesVO) {
            handleSelfImage(binding, item, position);
        } else if (item instanceof PhotoExpandVO.ExpandInfoVO) {
            handleExpandImage(binding, item, position);
        }
        // The labelled 收藏 and 下载 buttons do what the like and download icons beside them do.
        binding.galleryEditLike.setOnClickListener(v -> binding.galleryLike.performClick());
        binding.galleryEditDownload.setOnClickListener(v -> binding.galleryDownload.performClick());
    }

    /**
     * Binds a PhotoStatusesVO: records history, notifies the host, decides which buttons apply,
     * then colours the labelled buttons through initImageInfo.
     */
    private void handleSelfImage(ViewGalleryItemHeaderBinding binding, GalleryItem item, int position) {
        Context context = getContext();
        CurrentUserCache currentUserCache = new CurrentUserCache(MMKVCache.get());
        LoginUserVO loginUserVO = currentUserCache.getCurrent();
        if (loginUserVO == null) {
            Toasts.info(context.getString(R.string.user_data_empty));
            return;
        }
        PhotoStatusesVO photoStatusesVO = (PhotoStatusesVO) item;

        // Loads the stored history manager; when none is stored yet, a new one is created and
        // attached to this cache so that commit below has a place to write.
        BaseListCache listCache = new BaseListCache<>(MMKVCache.get(), GalleryHistoryManager.class);
        GalleryHistoryManager historyManager = (GalleryHistoryManager) listCache.get();
        if (historyManager == null) {
            historyManager = new GalleryHistoryManager();
            historyManager.setBaseListCache(listCache);
        }
        historyManager.putFirst(photoStatusesVO.getPhotoStatusesId(), photoStatusesVO); //覆盖
        historyManager.commit(); // 提交覆盖的结果到缓存中

        // 更新相册图像记录
        if (photoStatusesVO.getPhotoStatusesId() != null && onGalleryListener != null) {
            // This runs on every bind of a photo with a non-null id, so the host hears about a
            // photo each time its row is bound, not only when its data changes.
            onGalleryListener.onChange(photoStatusesVO.getPhotoStatusesId(), photoStatusesVO);
        }

        // The album-transfer button shows only when the uploader's user id equals the logged-in
        // user's id (Objects.equals also treats two null ids as equal). The else branch clears the
        // listener so a recycled row keeps no handler from an earlier photo.
        if (photoStatusesVO.getFrom() != null && Objects.equals(loginUserVO.getUserId(), photoStatusesVO.getFrom().getUserId())) {
            binding.galleryCollect.setVisibility(View.VISIBLE);
            binding.galleryCollect.setOnClickListener(new ButtonCollectOnClickListener(photoStatusesVO));
        } else {
            binding.galleryCollect.setVisibility(View.GONE);
            binding.galleryCollect.setOnClickListener(null);
        }
        binding.galleryDownload.setOnClickListener(v -> {
            if (onGalleryListener != null) {
                onGalleryListener.onDownload(position, item);
            }
        });
        binding.galleryLike.setOnClickListener(new ButtonFavoritesOnClickListener(photoStatusesVO));
        binding.gallerySimilar.setVisibility(View.VISIBLE);
        binding.gallerySimilar.setOnClickListener(v -> {
            PhotoInfoVO photoInfoVO = photoStatusesVO.getInfo();
            // Similar search needs a non-blank fingerprint; a missing info object or blank
            // fingerprint only shows a toast.
            if (photoInfoVO == null || Strings.isBlank(photoInfoVO.getFingerprint())) {
                Toasts.info("该图像不支持搜索相似图");
                return;
            }
            String fingerprint = photoInfoVO.getFingerprint();
            // SimilarActivity receives the fingerprint and the primary colour as extras named
            // "fingerprint" and "primaryColor"; the colour extra may be null.
            Intent intent = new Intent(context, SimilarActivity.class);
            intent.putExtra("fingerprint", fingerprint);
            intent.putExtra("primaryColor", photoInfoVO.getPrimaryColor());
            context.startActivity(intent);
        });
        initImageInfo(binding, photoStatusesVO);
        binding.galleryMore.setOnClickListener(v -> {
            if (onGalleryListener != null) {
                onGalleryListener.onMore(position, item);
            }
        });
    }

    /**
     * Binds a PhotoExpandVO.ExpandInfoVO. Favorites here creates a new entry from the item's
     * fields rather than referencing a stored photo id.
     */
    private void handleExpandImage(ViewGalleryItemHeaderBinding binding, GalleryItem item, int position) {
        Context context = getContext();
        CurrentUserCache currentUserCache = new CurrentUserCache(MMKVCache.get());
        LoginUserVO loginUserVO = currentUserCache.getCurrent();
        if (loginUserVO == null) {
            Toasts.info(context.getString(R.string.user_data_empty));
            return;
        }

        PhotoExpandVO.ExpandInfoVO expandInfoVO = (PhotoExpandVO.ExpandInfoVO) item;

        // Collect and similar are hidden and their listeners cleared, because a recycled row may
        // last have shown them for a PhotoStatusesVO.
        binding.galleryCollect.setVisibility(View.GONE);
        binding.galleryCollect.setOnClickListener(null);
        binding.gallerySimilar.setVisibility(View.GONE);
        binding.gallerySimilar.setOnClickListener(null);
        binding.galleryLike.setOnClickListener(v -> {
            // The dialog lists the logged-in user's favorites folders; picking one dismisses it
            // and sends the transfer request.
            FavoritesSelectDialog favoritesSelectDialog = new FavoritesSelectDialog(context, loginUserVO.getUserId());
            favoritesSelectDialog.setSelectListener((dialog, favoritesVO) -> {
                dialog.dismiss();
                PhotoService photoService = Retrofit2Builder.get(PhotoService.class);
                // The request carries the thumbnail twice: as plain text in fromURL, and
                // Base64-encoded with NO_WRAP (no line breaks) in imageURL. Origin, detail and
                // title are copied over, and tags go as an empty list.
                FetchCollectDTO fetchCollectDTO = new FetchCollectDTO();
                fetchCollectDTO.setFavoritesId(favoritesVO.getFavoritesId());
                fetchCollectDTO.setFromOrigin(expandInfoVO.getFrom());
                fetchCollectDTO.setFromURL(expandInfoVO.getThumbnail());
                fetchCollectDTO.setDetail(expandInfoVO.getDetail());
                fetchCollectDTO.setTitle(expandInfoVO.getTitle());
                fetchCollectDTO.setImageURL(Base64.encodeToString(expandInfoVO.getThumbnail().getBytes(), Base64.NO_WRAP));
                fetchCollectDTO.setTags(new ArrayList<>());
                // The server message is shown whether or not the result reports success; a
                // transport failure shows the failure message.
                photoService.fetchTransfer(fetchCollectDTO).enqueue(new TunineCallBack<Result>() {
                    @Override
                    public void success(Result result) {
                        Toasts.info(result.getMessage());
                    }

                    @Override
                    public void fail(String message) {
                        Toasts.info(message);
                    }
                });
            });
            favoritesSelectDialog.show();
        });
        binding.galleryDownload.setOnClickListener(v -> {
            if (onGalleryListener != null) {
                onGalleryListener.onDownload(position, item);
            }
        });
        binding.galleryMore.setOnClickListener(v -> {
            if (onGalleryListener != null) {
                onGalleryListener.onMore(position, item);
            }
        });
    }

    /**
     * Tints the download and like buttons. A missing info object or a blank primary colour both
     * fall back to setDefaultColor.
     */
    private void initImageInfo(ViewGalleryItemHeaderBinding binding, PhotoStatusesVO photoStatusesVO) {
        PhotoInfoVO photoInfoVO = photoStatusesVO.getInfo();
        if (photoInfoVO == null) {
            setDefaultColor(binding);
            return;
        }

        String primaryColor = photoInfoVO.getPrimaryColor();
        if (Strings.isNotBlank(primaryColor)) {
            // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB, and the parsed int is
            // used directly as the background colour.
            int primaryColorInt = Color.parseColor(primaryColor);
            binding.galleryEditDownload.setBackgroundColor(primaryColorInt);
            binding.galleryEditLike.setBackgroundColor(primaryColorInt);
            // Light backgrounds get black text and icons, and all others get white. For example,
            // #FFFF00 has a relative luminance of about 0.93 (above 0.7), so it gets black, while
            // #3366CC is about 0.15, so it gets white.
            if (ColorUtils.calculateLuminance(primaryColorInt) > 0.7) {
                binding.galleryEditDownload.setTextColor(Color.BLACK);
                binding.galleryEditLike.setTextColor(Color.BLACK);
                binding.galleryEditDownload.setIconTint(ColorStateList.valueOf(Color.BLACK));
                binding.galleryEditLike.setIconTint(ColorStateList.valueOf(Color.BLACK));
            } else {
                binding.galleryEditDownload.setTextColor(Color.WHITE);
                binding.galleryEditLike.setTextColor(Color.WHITE);
                binding.galleryEditDownload.setIconTint(ColorStateList.valueOf(Color.WHITE));
                binding.galleryEditLike.setIconTint(ColorStateList.valueOf(Color.WHITE));
            }
        } else {
            setDefaultColor(binding);
        }
    }

    /**
     * Default styling: the app's text_blue2 background with white text and icon tint.
     * Context.getColor(int) needs API 23 (M), so older devices get Color.BLUE instead.
     */
    private void setDefaultColor(ViewGalleryItemHeaderBinding binding) {
        Context context = getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.galleryEditDownload.setBackgroundColor(context.getColor(R.color.text_blue2));
            binding.galleryEditLike.setBackgroundColor(context.getColor(R.color.text_blue2));
        } else {
            binding.galleryEditDownload.setBackgroundColor(Color.BLUE);
            binding.galleryEditLike.setBackgroundColor(Color.BLUE);
        }
        binding.galleryEditDownload.setTextColor(Color.WHITE);
        binding.galleryEditLike.setTextColor(Color.WHITE);
        binding.galleryEditDownload.setIconTint(ColorStateList.valueOf(Color.WHITE));
        binding.galleryEditLike.setIconTint(ColorStateList.valueOf(Color.WHITE));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Non-static so that the fallback toast can use the adapter's getContext(). The user is read
     * again at click time, and both the user and its id must be non-null before the folder dialog
     * opens.
     */
    class ButtonFavoritesOnClickListener implements View.OnClickListener {
        private final PhotoStatusesVO photoStatusesVO;

        public ButtonFavoritesOnClickListener(PhotoStatusesVO photoStatusesVO) {
            this.photoStatusesVO = photoStatusesVO;
        }

        @Override
        public void onClick(View v) {
            CurrentUserCache currentUserCache = new CurrentUserCache(MMKVCache.get());
            LoginUserVO loginUserVO = currentUserCache.getCurrent();
            if (loginUserVO != null && loginUserVO.getUserId() != null) {
                Long userId = loginUserVO.getUserId();
                FavoritesSelectDialog favoritesSelectDialog = new FavoritesSelectDialog(v.getContext(), userId);
                // Choosing a folder dismisses the dialog and joins this photo's id to that folder.
                // A successful result shows a fixed message; otherwise the server or failure
                // message is shown.
                favoritesSelectDialog.setSelectListener((dialog, favorites) -> {
                    dialog.dismiss();
                    FavoritesService favoritesService = Retrofit2Builder.get(FavoritesService.class);
                    FavoritesJoinDTO favoritesJoinDTO = new FavoritesJoinDTO();
                    favoritesJoinDTO.setFavoritesId(favorites.getFavoritesId());
                    favoritesJoinDTO.setPhotoStatusesId(photoStatusesVO.getPhotoStatusesId());
                    favoritesService.join(favoritesJoinDTO).enqueue(new TunineCallBack<Result>() {
                        @Override
                        public void success(Result result) {
                            if (result.isSuccess()) {
                                Toasts.info("收藏成功");
                            } else {
                                Toasts.info(result.getMessage());
                            }
                        }

                        @Override
                        public void fail(String message) {
                            Toasts.info(message);
                        }
                    });
                });
                favoritesSelectDialog.show();
            } else {
                Toasts.info(getContext().getString(R.string.user_data_empty));
            }
        }
    }

    /**
     * Attached only when getFrom() is non-null and matches the current user, so getFrom() is
     * non-null whenever this runs. The album dialog lists albums of that uploader.
     */
    static class ButtonCollectOnClickListener implements View.OnClickListener {
        private final PhotoStatusesVO photoStatusesVO;

        public ButtonCollectOnClickListener(PhotoStatusesVO photoStatusesVO) {
            this.photoStatusesVO = photoStatusesVO;
        }

        @Override
        public void onClick(View v) {
            Long userId = photoStatusesVO.getFrom().getUserId();
            AlbumSelectDialog albumSelectDialog = new AlbumSelectDialog(v.getContext(), userId);
            albumSelectDialog.setSelectListener((dialog, albumVO) -> {
                dialog.dismiss();
                AlbumService albumService = Retrofit2Builder.get(AlbumService.class);

                // Moves this single photo: a one-element id list is sent together with the chosen
                // album's id.
                ArrayList<Long> photosIds = new ArrayList<>();
                photosIds.add(photoStatusesVO.getPhotoStatusesId());
                ShiftAlbumDTO dto = new ShiftAlbumDTO(albumVO.getAlbumId(), photosIds);
                albumService.shiftAlbum(dto).enqueue(new TunineCallBack<Result>() {
                    @Override
                    public void success(Result result) {
                        if (result.isSuccess()) {
                            Toasts.info("转移成功");
                        } else {
                            Toasts.info(result.getMessage());
                        }
                    }

                    @Override
                    public void fail(String message) {
                        Toasts.info(message);
                    }
                });
            });
            albumSelectDialog.show();
        }
    }

    /**
     * onChange fires on each bind of a PhotoStatusesVO with a non-null id. onDownload and onMore
     * get the bound position and the item, which may be either supported class.
     */
    public interface OnGalleryListener {
        void onChange(Long photoStatusesId, PhotoStatusesVO photoStatusesVO);

        void onDownload(int position, GalleryItem item);

        void onMore(int position, GalleryItem item);
    }
}
