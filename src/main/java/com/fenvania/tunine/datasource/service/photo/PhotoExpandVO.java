/*
 * Holds one page of web image search results and adapts each result to the GalleryItem interface,
 * so GalleryActivity can page through search hits the same way it pages through in-app photos. The
 * outer class exposes the paging numbers and the list. Each nested item maps its own fields onto
 * the interface methods and supplies defaults where data is missing.
 */
package com.fenvania.tunine.datasource.service.photo;

import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.platform.gallery.GalleryItem;

import java.util.List;

/**
 * 网络图片搜索结果（分页）
 */
public class PhotoExpandVO {
    private Integer page;
    private Integer pageCount;
    private List<ExpandInfoVO> datas;

    public Integer getPage() {
        return page;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public List<ExpandInfoVO> getDatas() {
        return datas;
    }

    /**
     * 一张网络图片；thumbnail为中图，contentURL为原图，from为来源
     */
    public static class ExpandInfoVO implements GalleryItem {
        private String title;
        private String detail;
        private String from;
        private String thumbnail;
        private String contentURL;
        private Integer width;
        private Integer height;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getFrom() {
            return from;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getContentURL() {
            return contentURL;
        }

        /**
         * Raw value, may be null; width() below applies the default instead.
         */
        public Integer getWidth() {
            return width;
        }

        public Integer getHeight() {
            return height;
        }

        @Override
        public String getClassName() {
            // Constant type tag for this item kind, reported through GalleryItem.
            return "ExpandInfoVO";
        }

        @Override
        public String title() {
            return title;
        }

        @Override
        public String detail() {
            return detail;
        }

        @Override
        public int width() {
            // 没有尺寸时按300处理，与PhotoStatusesVO相同
            return width == null ? 300 : width;
        }

        @Override
        public int height() {
            // Uses the same fallback as width(). A result with no size data reports 300 x 300,
            // which GalleryActivity shows in its size row as "300 x 300".
            return height == null ? 300 : height;
        }

        @Override
        public String coverURL() {
            // The medium-size thumbnail is preferred for the cover. When it is blank, the full
            // image is used, e.g. thumbnail "" and contentURL "a.jpg" gives "a.jpg".
            return Strings.isBlank(thumbnail) ? contentURL : thumbnail;
        }

        @Override
        public String url() {
            return contentURL;
        }

        @Override
        public String mimeType() {
            // Search results carry no MIME type, so this is empty. GalleryActivity.download()
            // receives this value and uses it to choose the saved file's extension.
            return "";
        }

        @Override
        public String fileKey() {
            // Returns the same full image URL as url(), so both identify the item by its remote
            // address.
            return contentURL;
        }
    }
}
