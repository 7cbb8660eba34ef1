// Stand-in for cn.sharesdk.framework.Platform, a sharing target of ShareSDK (no registry serves
// it).
package cn.sharesdk.framework;

/**
 * A sharing target, known by its name (for example QQ.NAME). The stand-in targets can't reach
 * their apps, so they only carry the name.
 */
public abstract class Platform {

    public abstract String getName();

    /** What is shared: title, text, links and image. */
    public static class ShareParams {
        private String title;
        private String text;
        private String titleUrl;
        private String url;
        private String imageUrl;
        private String imagePath;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        /** Link behind the title. */
        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        /** Link of the shared page. */
        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /** Image as a local file, instead of a URL. */
        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
