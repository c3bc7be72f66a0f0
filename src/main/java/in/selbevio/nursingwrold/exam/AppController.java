package in.selbevio.nursingwrold.exam;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the questions of the running exam, one map per question, shared by QuestionMainActivity
 * and its number strip.
 */
public class AppController {
    public static ArrayList<HashMap<String, String>> examQuestionList = new ArrayList<>();
}
