/*
 * Holds in one object the lists that AlbumService.collect returns together: banners, messages, hot
 * searches, tags and users as plain lists, and albums as a paged result. The getters and setters
 * only store and return references, with no checks or defaults. Any field that the response or the
 * caller leaves unset reads back as null.
 */
package com.fenvania.tunine.datasource.service.album;

import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.service.search.SearchHotVO;
import com.fenvania.tunine.datasource.service.tag.TagTextVO;
import com.fenvania.tunine.datasource.service.user.UserVO;

import java.util.List;

/**
 * Description  相簿相关VO
 */
public class AlbumCollect {
    private List<BannerVO> banners;
    private List<AppMessageVO> messages;
    private List<SearchHotVO> searchs;
    private List<TagTextVO> tags;
    private List<UserVO> users;
    /**
     * Unlike the other fields, albums carries its paging through PageResult rather than a bare
     * list.
     */
    private PageResult<AlbumVO> albums;

    public List<BannerVO> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerVO> banners) {
        this.banners = banners;
    }

    public List<AppMessageVO> getMessages() {
        return messages;
    }

    public void setMessages(List<AppMessageVO> messages) {
        this.messages = messages;
    }

    public List<SearchHotVO> getSearchs() {
        return searchs;
    }

    public void setSearchs(List<SearchHotVO> searchs) {
        this.searchs = searchs;
    }

    public List<TagTextVO> getTags() {
        return tags;
    }

    public void setTags(List<TagTextVO> tags) {
        this.tags = tags;
    }

    public List<UserVO> getUsers() {
        return users;
    }

    public void setUsers(List<UserVO> users) {
        this.users = users;
    }

    public PageResult<AlbumVO> getAlbums() {
        return albums;
    }

    public void setAlbums(PageResult<AlbumVO> albums) {
        this.albums = albums;
    }
}
