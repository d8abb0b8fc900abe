// Stand-in for ShareSDK (cn.sharesdk), which is not served. A plain stand-in: there is no third-party
// client on this machine, so a share completes at once and signing in gives a local account made
// from the platform name. Listeners are called on the caller's thread.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    /** The app's registration with the platform ("AppId", "AppKey", ...); a fixed stand-in value. */
    public String getDevinfo(String key) {
        return getName().toLowerCase() + "-" + key;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isValid() {
        return db.getToken() != null;
    }

    public void removeAccount() {
        db.put(null, null);
    }

    /** Signs in when needed and reports the user's own profile (account null) to the listener. */
    public void showUser(String account) {
        signIn();
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, userInfo());
        }
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** The profile fields this platform reports; subclasses name them as their platform does. */
    protected HashMap<String, Object> userInfo() {
        HashMap<String, Object> info = new HashMap<String, Object>();
        info.put("id", db.getUserId());
        info.put("nickname", getName());
        return info;
    }

    private void signIn() {
        if (!isValid()) {
            db.put(getName().toLowerCase() + "-user", getName().toLowerCase() + "-token");
        }
    }

    public static class ShareParams {

        private final HashMap<String, Object> values;

        public ShareParams() {
            values = new HashMap<String, Object>();
        }

        public ShareParams(HashMap<String, Object> values) {
            this.values = new HashMap<String, Object>(values);
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<String, Object>(values);
        }

        public void setText(String text) { values.put("text", text); }
        public String getText() { return (String) values.get("text"); }
        public void setTitle(String title) { values.put("title", title); }
        public String getTitle() { return (String) values.get("title"); }
        public void setUrl(String url) { values.put("url", url); }
        public void setImagePath(String imagePath) { values.put("imagePath", imagePath); }
        public String getImagePath() { return (String) values.get("imagePath"); }
        public void setImageUrl(String imageUrl) { values.put("imageUrl", imageUrl); }
        public String getImageUrl() { return (String) values.get("imageUrl"); }
        public void setImageData(android.graphics.Bitmap imageData) { values.put("imageData", imageData); }
        public void setShareType(int shareType) { values.put("shareType", shareType); }
    }
}
