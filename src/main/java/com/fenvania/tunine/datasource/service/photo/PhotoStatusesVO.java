/*
 * Models one photo status returned by the photo API and adapts it to two display contracts. As an
 * IPhotoItem it always reports the photo layout and returns itself as the BaseVO; as a GalleryItem
 * its accessors map onto the stored fields. Image size and type come from the nested PhotoInfoVO,
 * and when that is absent the width and height fall back to 300 and the MIME type to an empty
 * string. The cover and viewing URLs both come from contentURL, and the file key from fileMd5.
 */
package com.fenvania.tunine.datasource.service.photo;

import com.fenvania.tunine.datasource.service.BaseVO;
import com.fenvania.tunine.datasource.service.album.AlbumVO;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.fenvania.tunine.platform.gallery.GalleryItem;

import java.util.Date;
import java.util.List;

public class PhotoStatusesVO extends BaseVO implements IPhotoItem, GalleryItem {
    // 相册VO
    private AlbumVO album;

    // 图片链接地址列表String转成List<String>
    private String linkStr;

    // 图片链接地址列表
    private String link;

    // 权重
    private Integer priority;

    // 文件指纹
    private String fileMd5;

    // 标签文字
    private List<String> tags;

    // 被选中
    private String pick;

    // 浏览次数
    private String viewNum;

    // 不喜欢
    private String bad;

    // 用户
    private UserVO from;

    private Date createdTime;
    private Long photoStatusesId;
    private String title;
    private String detail;
    private String contentURL;
    private String hotRank;

    // 图片信息
    private PhotoInfoVO info;

    /**
     * Fixed name reported through getClassName; as a final field initialised inline, every
     * instance returns the same value.
     */
    private final String className = "PhotoStatusesVO";

    public PhotoStatusesVO() {
    }

    public AlbumVO getAlbum() {
        return album;
    }

    public void setAlbum(AlbumVO album) {
        this.album = album;
    }

    public String getLinkStr() {
        return linkStr;
    }

    public void setLinkStr(String linkStr) {
        this.linkStr = linkStr;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setPick(String pick) {
        this.pick = pick;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public void setBad(String bad) {
        this.bad = bad;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public Long getPhotoStatusesId() {
        return photoStatusesId;
    }

    public void setPhotoStatusesId(Long photoStatusesId) {
        this.photoStatusesId = photoStatusesId;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }


    public String getContentURL() {
        return contentURL;
    }

    public void setContentURL(String contentURL) {
        this.contentURL = contentURL;
    }

    public String getHotRank() {
        return hotRank;
    }

    public void setHotRank(String hotRank) {
        this.hotRank = hotRank;
    }

    public PhotoInfoVO getInfo() {
        return info;
    }

    public void setInfo(PhotoInfoVO info) {
        this.info = info;
    }

    public UserVO getFrom() {
        return from;
    }

    public void setFrom(UserVO from) {
        this.from = from;
    }

    /**
     * Always ITEM_PHOTO, so a list mixing these with title rows can pick the layout per element.
     */
    @Override
    public PhotoItem item() {
        return PhotoItem.ITEM_PHOTO;
    }

    /*-------------------- Gallery --------------------*/

    @Override
    public String getClassName() {
        return className;
    }

    /**
     * coverURL and url both return contentURL, so the thumbnail and the full image load from the
     * same address.
     */
    @Override
    public String coverURL() {
        return getContentURL();
    }

    @Override
    public String title() {
        return getTitle();
    }

    @Override
    public String detail() {
        return getDetail();
    }

    /**
     * Falls back to 300 only when info itself is null; a present info with no height gives 0
     * through PhotoInfoVO.getHeight. Example: info null gives 300, info with height 1080 gives
     * 1080, info with height unset gives 0.
     */
    @Override
    public int height() {
        PhotoInfoVO info = getInfo();
        if (info == null) {
            return 300;
        } else {
            return info.getHeight();
        }
    }

    /**
     * Same rule as height: 300 when info is missing, otherwise info's width, which is 0 when
     * unset.
     */
    @Override
    public int width() {
        PhotoInfoVO info = getInfo();
        if (info == null) {
            return 300;
        } else {
            return info.getWidth();
        }
    }

    /**
     * Empty string only when info is missing; a present info with no MIME type returns null.
     */
    @Override
    public String mimeType() {
        PhotoInfoVO info = getInfo();
        if (info == null) {
            return "";
        } else {
            return info.getMimeType();
        }
    }

    @Override
    public String url() {
        return getContentURL();
    }

    /**
     * The gallery key is the MD5 field of this object, not the fingerprint in PhotoInfoVO.
     */
    @Override
    public String fileKey() {
        return getFileMd5();
    }

    /**
     * Returns this object itself, which is already a BaseVO.
     */
    @Override
    public BaseVO baseVO() {
        return this;
    }
}
