package com.synerio.wohenhao.model;

/**
 * A message of the signed-in user. type is "reply" (someone commented on the user's topic or
 * replied to the user's comment; replyinfo says who and where) or "notice" (a system notice,
 * content alone). isread is "1" once the type was marked read.
 */
public class MsgBean {

    private String pk_id;
    private String type;
    private String content;
    private String ctime;
    private String isread;
    private ReplyinfoBean replyinfo;

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public ReplyinfoBean getReplyinfo() {
        return replyinfo;
    }

    public void setReplyinfo(ReplyinfoBean replyinfo) {
        this.replyinfo = replyinfo;
    }

    /**
     * The comment behind a reply message and who wrote it.
     */
    public static class ReplyinfoBean {

        private String content;
        private FrominfoBean frominfo;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public FrominfoBean getFrominfo() {
            return frominfo;
        }

        public void setFrominfo(FrominfoBean frominfo) {
            this.frominfo = frominfo;
        }

        /**
         * The commenter and the topic the comment stands under.
         */
        public static class FrominfoBean {

            private String uid;
            private String username;
            private String avatar;
            private String pk_tid;
            private String subject;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getPk_tid() {
                return pk_tid;
            }

            public void setPk_tid(String pk_tid) {
                this.pk_tid = pk_tid;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }
        }
    }
}
