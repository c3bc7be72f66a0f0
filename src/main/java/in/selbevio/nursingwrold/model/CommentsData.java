/*
 * Carries one comment record as four strings, set once by the constructor and exposed only through
 * getters.
 */
package in.selbevio.nursingwrold.model;

public class CommentsData {
    private String SCID;
    private String Name;
    private String CommentSection;
    private String RTS;


    /**
     * Arguments are stored as given, with no checks, so null or empty values pass straight to
     * callers of the getters.
     */
    public CommentsData(String SCID,
                        String Name,
                        String CommentSection,
                        String RTS
    ) {

        this.SCID = SCID;
        this.Name = Name;
        this.CommentSection = CommentSection;
        this.RTS = RTS;

    }

    public String getSCID() {
        return SCID;
    }

    public String getName() {
        return Name;
    }

    public String getCommentSection() {
        return CommentSection;
    }

    public String getRTS() {
        return RTS;
    }
}
