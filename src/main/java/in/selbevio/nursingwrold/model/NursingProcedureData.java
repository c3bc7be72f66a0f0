/*
 * Bundles a MID, description, image URL and URL as four strings, all set once by the constructor
 * and exposed through getters.
 */
package in.selbevio.nursingwrold.model;

public class NursingProcedureData {
    private String MID;
    private String TopicDescr;
    private String ImageURl;
    private String URL;


    /**
     * ImageURl comes before URL; both are Strings, so swapping them compiles but mixes the two
     * links.
     */
    public NursingProcedureData(String MID,
                   String TopicDescr,
                   String ImageURl,
                   String URL

    ) {

        this.MID = MID;
        this.TopicDescr = TopicDescr;
        this.ImageURl = ImageURl;
        this.URL = URL;

    }

    public String getMID() {
        return MID;
    }

    public String getTopicDescr() {
        return TopicDescr;
    }

    public String getImageURl() {
        return ImageURl;
    }

    public String getURL() {
        return URL;
    }
}
