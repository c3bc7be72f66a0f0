/*
 * Carries one record's RID, title, description and file URL as strings, set only in the
 * constructor and returned by getters.
 */
package in.selbevio.nursingwrold.model;

public class RequirementData {
    private String RID;
    private String Title;
    private String Descr;
    private String FileURl;


    /**
     * Values are stored as given, so a null or empty FileURl reaches callers unchanged.
     */
    public RequirementData(String RID,
                   String Title,
                   String Descr,
                   String FileURl

    ) {

        this.RID = RID;
        this.Title = Title;
        this.Descr = Descr;
        this.FileURl = FileURl;

    }

    public String getRID() {
        return RID;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescr() {
        return Descr;
    }

    public String getFileURl() {
        return FileURl;
    }
}
