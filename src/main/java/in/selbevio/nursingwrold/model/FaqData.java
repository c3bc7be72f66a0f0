/*
 * Groups a topic's MID, name and description as three strings, set once in the constructor and
 * returned by plain getters; no value is checked, so nulls pass through unchanged.
 */
package in.selbevio.nursingwrold.model;

public class FaqData {
    private String MID;
    private String TopicName;
    private String TopicDescr;


    public FaqData(String MID,
                   String TopicName,
                   String TopicDescr

    ) {

        this.MID = MID;
        this.TopicName = TopicName;
        this.TopicDescr = TopicDescr;

    }

    public String getMID() {
        return MID;
    }

    public String getTopicName() {
        return TopicName;
    }

    public String getTopicDescr() {
        return TopicDescr;
    }
}
