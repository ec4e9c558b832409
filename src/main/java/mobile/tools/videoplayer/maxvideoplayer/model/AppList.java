/*
 * Holds one promoted app parsed from the splash or exit JSON: display name, store link, icon
 * address, banner and package name. The parser fills it through setters, and the list rows and
 * tests read it back through the getters.
 */
package mobile.tools.videoplayer.maxvideoplayer.model;

/**
 * One promoted app of the splash or exit list.
 */
public class AppList {
    private String appName;
    private String appUrl;
    private String appImage;
    private String banner;
    private String packagename;

    /**
     * The tests compare this name, in list order, with the names they served to check what each
     * list holds.
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * The tests expect tapping this app's row to open this link with a view intent.
     */
    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }
}
