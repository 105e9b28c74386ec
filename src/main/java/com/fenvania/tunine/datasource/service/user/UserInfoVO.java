/*
 * Extends UserVO with the user's official entries, albums and status lists, and is what
 * UserService.setProfile and getUserInfo return inside a Result. The three lists start null and
 * stay null when never set, so readers must handle null as well as an empty list.
 */
package com.fenvania.tunine.datasource.service.user;

import com.fenvania.tunine.datasource.service.album.AlbumVO;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;

import java.util.List;

public class UserInfoVO extends UserVO{

   private List<UserOfficialVO> officialList;
   private List<AlbumVO>        albumList;
   private List<PhotoStatusesVO> statusesList;

   public List<UserOfficialVO> getOfficialList() {
      return officialList;
   }

   public void setOfficialList(List<UserOfficialVO> officialList) {
      this.officialList = officialList;
   }

   public List<AlbumVO> getAlbumList() {
      return albumList;
   }

   public void setAlbumList(List<AlbumVO> albumList) {
      this.albumList = albumList;
   }

   public List<PhotoStatusesVO> getStatusesList() {
      return statusesList;
   }

   public void setStatusesList(List<PhotoStatusesVO> statusesList) {
      this.statusesList = statusesList;
   }
}
