/*
 * Describes the app configuration as a tree of plain holders. The top level holds an App section
 * and an OSS section, and App in turn nests version, safety, contact and package sections. Every
 * class only stores and returns references, with no checks or defaults, so any section or string
 * that is left out reads back as null. The OSS section is also used on its own, because AppService
 * can fetch it without the rest of the configuration.
 */
package com.fenvania.tunine.datasource.service.app;

/**
 * Description  用户存储&匹配APP配置
 */
@SuppressWarnings("unused")
public class AppConfigVO {
    /**
     * 当前APP服务相关
     */
    private App app;
    /**
     * 对象存储相关
     */
    private OSS oss;

    public OSS getOss() {
        return oss;
    }

    public void setOss(OSS oss) {
        this.oss = oss;
    }

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }


    /**
     * Holds general app details. Its string fields are kept as given, and each of its four nested
     * sections is a separate object that may be null.
     */
    public static final class App {
        private String icpNo;
        private String noticeURL;
        private String helpURL;
        private String copyright;
        private String officialURL;
        private AppContact contact;
        private Safety safety;
        private AppVersion version;
        /**
         * Named with a leading underscore because package is a reserved word in Java and cannot be
         * used as a field name.
         */
        private AppPackage _package;

        public String getCopyright() {
            return copyright;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public String getOfficialURL() {
            return officialURL;
        }

        public void setOfficialURL(String officialURL) {
            this.officialURL = officialURL;
        }

        public String getHelpURL() {
            return helpURL;
        }

        public void setHelpURL(String helpURL) {
            this.helpURL = helpURL;
        }

        public AppContact getContact() {
            return contact;
        }

        public void setContact(AppContact contact) {
            this.contact = contact;
        }

        public String getNoticeURL() {
            return noticeURL;
        }

        public void setNoticeURL(String noticeURL) {
            this.noticeURL = noticeURL;
        }

        public String getIcpNo() {
            return icpNo;
        }

        public void setIcpNo(String icpNo) {
            this.icpNo = icpNo;
        }

        public Safety getSafety() {
            return safety;
        }

        public void setSafety(Safety safety) {
            this.safety = safety;
        }

        public AppVersion getVersion() {
            return version;
        }

        public void setVersion(AppVersion version) {
            this.version = version;
        }

        /**
         * Under JavaBeans naming, this accessor pair exposes a property called _package, not
         * package.
         */
        public AppPackage get_package() {
            return _package;
        }

        public void set_package(AppPackage _package) {
            this._package = _package;
        }

        /**
         * All version values are kept as strings, so nothing here compares lowest, latest and
         * revise; any ordering between them has to be worked out by the caller.
         */
        public static final class AppVersion {
            private String lowest;
            private String latest;
            private String revise;
            /**
             * Stored next to the three version strings, so one AppVersion object holds all five
             * values together.
             */
            private String downUrl;
            private String updateMsg;

            public String getDownUrl() {
                return downUrl;
            }

            public void setDownUrl(String downUrl) {
                this.downUrl = downUrl;
            }

            public String getLatest() {
                return latest;
            }

            public void setLatest(String latest) {
                this.latest = latest;
            }

            public String getLowest() {
                return lowest;
            }

            public void setLowest(String lowest) {
                this.lowest = lowest;
            }

            public String getRevise() {
                return revise;
            }

            public void setRevise(String revise) {
                this.revise = revise;
            }

            public String getUpdateMsg() {
                return updateMsg;
            }

            public void setUpdateMsg(String updateMsg) {
                this.updateMsg = updateMsg;
            }
        }

        /**
         * Groups three text fields, privacy, inventory and disclaimer, which have no structure of
         * their own.
         */
        public static final class Safety {
            private String privacy;
            private String inventory;
            private String disclaimer;

            public String getPrivacy() {
                return privacy;
            }

            public void setPrivacy(String privacy) {
                this.privacy = privacy;
            }

            public String getInventory() {
                return inventory;
            }

            public void setInventory(String inventory) {
                this.inventory = inventory;
            }

            public String getDisclaimer() {
                return disclaimer;
            }

            public void setDisclaimer(String disclaimer) {
                this.disclaimer = disclaimer;
            }
        }

        /**
         * Each contact channel is held as a string, so values such as a phone number keep any
         * leading zeros or symbols.
         */
        public static final class AppContact {
            private String contactQQ;
            private String contactPhone;
            private String contactEmail;
            private String contactQQGroup;

            public String getContactQQ() {
                return contactQQ;
            }

            public void setContactQQ(String contactQQ) {
                this.contactQQ = contactQQ;
            }

            public String getContactQQGroup() {
                return contactQQGroup;
            }

            public void setContactQQGroup(String contactQQGroup) {
                this.contactQQGroup = contactQQGroup;
            }

            public String getContactEmail() {
                return contactEmail;
            }

            public void setContactEmail(String contactEmail) {
                this.contactEmail = contactEmail;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
            }
        }

        /**
         * Pairs a package name with an md5 string. This class only carries both values and never
         * computes or checks the hash.
         */
        public static final class AppPackage {
            private String name;
            private String md5;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }
        }
    }

    /**
     * Declared as a static nested class, so it can be built and returned without an enclosing
     * AppConfigVO, as AppService.getOSS does.
     */
    public static final class OSS {
        private String prefix;
        /**
         * Held as a plain string and exposed through a public getter, like every other field here.
         */
        private String authToken;

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public String getAuthToken() {
            return authToken;
        }

        public void setAuthToken(String authToken) {
            this.authToken = authToken;
        }
    }
}
