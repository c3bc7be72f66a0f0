/*
 * Holds one subject entry's seven values as strings, including ViewUser, LikeUser and
 * SubjectViews, all set by the constructor and returned unchanged by getters.
 */
package in.selbevio.nursingwrold.model;

public class VipinSubjectData {
    private String SID;
    private String SubjectName;
    private String Descri;
    private String SubImage;
    private String ViewUser;
    private String LikeUser;
    private String SubjectViews;

    /**
     * The seven parameters are all Strings in the order SID, name, description, image, ViewUser,
     * LikeUser, SubjectViews; SubjectViews is text, so any arithmetic on it needs parsing by the
     * caller.
     */
    public VipinSubjectData(String SID,String SubjectName,String Descri,String SubImage,String ViewUser,String LikeUser,String SubjectViews) {
        this.SID = SID;
        this.SubjectName = SubjectName;
        this.Descri = Descri;
        this.SubImage = SubImage;
        this.ViewUser = ViewUser;
        this.LikeUser = LikeUser;
        this.SubjectViews = SubjectViews;

    }



    public String getSID() {
        return SID;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public String getDescri() {
        return Descri;
    }

    public String getSubImage() {
        return SubImage;
    }
    public String getViewUser() {
        return ViewUser;
    }

    public String getLikeUser() {
        return LikeUser;
    }

    public String getSubjectViews() {
        return SubjectViews;
    }
}
