/*
 * Holds one entry of UserInfoVO.officialList: an id, an icon, a text and a redirect URL, each null
 * until set. The setters store the icon and URL strings as given, with no check of their form.
 */
package com.fenvania.tunine.datasource.service.user;

public class UserOfficialVO {

   private Long officialId;
   private String officialIcon;
   private String officialText;
   private String redirectURL;

   public String getRedirectURL() {
      return redirectURL;
   }

   public void setRedirectURL(String redirectURL) {
      this.redirectURL = redirectURL;
   }

   public Long getOfficialId() {
      return officialId;
   }

   public void setOfficialId(Long officialId) {
      this.officialId = officialId;
   }

   public String getOfficialIcon() {
      return officialIcon;
   }

   public void setOfficialIcon(String officialIcon) {
      this.officialIcon = officialIcon;
   }

   public String getOfficialText() {
      return officialText;
   }

   public void setOfficialText(String officialText) {
      this.officialText = officialText;
   }
}
