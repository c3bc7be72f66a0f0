/*
 * Keeps one record's AID, title, images and RTS as strings, all set in the constructor in that
 * order and read through matching getters.
 */
package in.selbevio.nursingwrold.model;

public class LupdateData {
    private String AID;
    private String Title;
    private String Images;
    private String RTS;

    /**
     * No argument is checked here, and nothing reassigns the fields afterwards.
     */
    public LupdateData(String AID, String Title, String Images, String RTS ) {
        this.AID = AID;
        this.Title = Title;
        this.Images = Images;
        this.RTS = RTS;
    }

    public String getAID() {
        return AID;
    }

    public String getTitle() {
        return Title;
    }

    public String getImages() {
        return Images;
    }

    public String getRTS() {
        return RTS;
    }
}
