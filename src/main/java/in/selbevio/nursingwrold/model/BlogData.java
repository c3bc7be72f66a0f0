/*
 * Holds one blog post's eight text values, which the constructor takes in a fixed order and one
 * getter each returns; nothing reassigns a field after construction.
 */
package in.selbevio.nursingwrold.model;

public class BlogData {
    private String BID;
    private String BlogDate;
    private String BlogTitle;
    private String BlogImage;
    private String BlogText;
    private String BlogViews;
    private String CommentCount;
    private String BlogLike;

    /**
     * All eight parameters are Strings, so the compiler cannot catch swapped arguments, and the
     * order must match BID, date, title, image, text, views, comment count, like. Views, comment
     * count and likes are text, so callers must parse them before doing arithmetic. Nulls are
     * stored and returned unchanged.
     */
    public BlogData(String BID,
                    String BlogDate,
                    String BlogTitle,
                    String BlogImage,
                    String BlogText,
                    String BlogViews,
                    String CommentCount,
                    String BlogLike
    ) {

        this.BID = BID;
        this.BlogDate = BlogDate;
        this.BlogTitle = BlogTitle;
        this.BlogImage = BlogImage;
        this.BlogText = BlogText;
        this.BlogViews = BlogViews;
        this.CommentCount = CommentCount;
        this.BlogLike = BlogLike;
    }

    public String getBID() {
        return BID;
    }

    public String getBlogDate() {
        return BlogDate;
    }

    public String getBlogTitle() {
        return BlogTitle;
    }

    public String getBlogImage() {
        return BlogImage;
    }

    public String getBlogText() {
        return BlogText;
    }

    public String getBlogViews() {
        return BlogViews;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public String getBlogLike() {
        return BlogLike;
    }
}
