// Stand-in for the app's web service, which can't be had here: a small HTTP server on this
// machine over an embedded H2 database made from seed.sql beside this folder. Every reply is read
// from the tables, and what the app sends (likes, views, comments, payments, answers) is stored.
// It also serves the images and PDFs that the rows name, from files/.
// Start it with the README's command; the tests start it themselves.
package stubserver;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebService {
    public static final int PORT = 18080;
    static final Path HOME = Paths.get("stubs/server");

    /** The columns of a submitted answer, named as the app names them. */
    private static final String[] ANSWER = {"Question", "OptionA", "OptionB", "OptionC", "OptionD", "OptionE", "OptionF",
            "QuestionAnswer", "QuestionAttemptedAnswer", "QuestionDisplayTime", "QuestionMarks", "IsSeen",
            "QImage", "AImage", "BImage", "CImage", "DImage", "EImage", "FImage", "isImage"};

    private final Connection db;

    WebService(Connection db) {
        this.db = db;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Web service stand-in on http://127.0.0.1:" + PORT + "/api/");
    }

    /** Makes a fresh database from seed.sql and serves it on 127.0.0.1:PORT. */
    public static WebService start() throws Exception {
        // A nameless in-memory H2 database is private to this one connection and disappears with
        // it, so each start begins again from seed.sql, and whatever the app sends lasts only
        // while this process runs.
        Connection db = new org.h2.Driver().connect("jdbc:h2:mem:;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE", new Properties());
        try (Statement statement = db.createStatement()) {
            statement.execute(new String(Files.readAllBytes(HOME.resolve("seed.sql")), StandardCharsets.UTF_8));
        }
        final WebService service = new WebService(db);
        final ServerSocket socket = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            while (true) {
                // Connections are accepted and answered one after another on this single thread,
                // and each one carries just one request before it is closed, whereas HTTP/1.1
                // keeps a connection open for further requests by default.
                try (Socket client = socket.accept()) {
                    service.handle(client);
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, "web service").start();
        return service;
    }

    /**
     * Answers one HTTP request and closes the connection. The request line is read as it comes:
     * the app sends JSON unencoded in PaymentAfter's query, which stricter servers refuse.
     */
    private void handle(Socket client) throws IOException {
        InputStream in = new BufferedInputStream(client.getInputStream());
        // Only the target is kept from the request line, so the HTTP method is ignored and GET and
        // POST reach the same methods.
        String target = line(in).split(" ")[1];
        int length = 0;
        // Content-Length is the only header read, so a chunked request body, which HTTP/1.1
        // allows, is not read at all and the body is taken as empty.
        for (String header = line(in); !header.isEmpty(); header = line(in)) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(header.substring("content-length:".length()).trim());
            }
        }
        String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
        int query = target.indexOf('?');
        String path = query < 0 ? target : target.substring(0, query);
        OutputStream out = client.getOutputStream();
        if (!path.startsWith("/api/")) {
            serveFile(out, path);
            return;
        }
        Map<String, String> values = form(query < 0 ? "" : target.substring(query + 1));
        // Body values are added after the query's values, so a name sent in both places takes the
        // body's value.
        values.putAll(form(body));
        String reply;
        try {
            reply = call(path.substring("/api/".length()), values);
        } catch (SQLException e) {
            reply = reply(false, e.getMessage(), "");
        }
        send(out, "200 OK", "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.append((char) b);
            }
        }
        return line.toString();
    }

    String call(String method, Map<String, String> in) throws SQLException {
        switch (method) {
            case "Select_Subject":
                return list("SELECT SID, SubjectName, SubjectDescription, SubImage, SubjectViews, SubjectLikes, IsShowOnWebsite FROM Subject ORDER BY SID", "No subjects found");
            case "Select_SubjectLike":
                return count("Thank you for liking this subject", "Subject not found",
                        "UPDATE Subject SET SubjectLikes = SubjectLikes + 1 WHERE CAST(SID AS VARCHAR) = ?", in.get("SubjectID"));
            case "Select_SubjectViews":
                return count("Your view is counted", "Subject not found",
                        "UPDATE Subject SET SubjectViews = SubjectViews + 1 WHERE CAST(SID AS VARCHAR) = ?", in.get("SubjectID"));
            case "Select_SubjectComment":
                return comment(in);
            case "Select_SubjectCommentDetails":
                return listWhere("SELECT SCID, Name, CommentSection, RTS FROM SubjectComment", "SubjectID", in.get("SubjectID"), "No comments yet");
            case "Select_Blog":
                return list("SELECT BID, BlogDate, BlogTitle, BlogImage, BlogText, BlogViews, CommentCount, BlogLike FROM Blog ORDER BY BID", "No blogs found");
            case "Select_Syllabous":
                return list("SELECT SessionName, ID, ExamName, URL FROM Syllabus ORDER BY ID", "No syllabus found");
            case "LoadCourse":
                return list("SELECT CourseID, CourseIconImage, CourseName FROM Course ORDER BY CourseID", "No courses found");
            case "LoadExam":
                return listWhere("SELECT ExamID, ExamName, ExamIconImage, ExamDescription, isExamFree FROM Exam", "CourseID",
                        in.get("SubjectID"), "No exams found");
            case "LoadQuestionByExam":
                return list("SELECT QuestionID, Exam, Subject, Question, OptionA, OptionB, OptionC, OptionD, OptionE, OptionF, QuestionAnswer,"
                        + " QuestionDisplayTime, QuestionMarks, COALESCE(?, '') AS StudentID, isImage, QImage, AImage, BImage, CImage, DImage, EImage, FImage"
                        + " FROM Question WHERE CAST(Exam AS VARCHAR) = ? ORDER BY QuestionID", "No questions in this exam", in.get("Student"), in.get("Exam"));
            case "SubmitQuestion":
                return submit(in);
            case "PaymentBefore":
                return paymentBefore(in);
            case "PaymentAfter":
                return count("Payment recorded", "Payment not found",
                        "UPDATE Payment SET ResponseType = ?, FullResponse = ?, response_code = ?, response_message = ?, payment_channel = ?,"
                                + " payment_mode = ?, cardmasked = ?, transaction_id = ? WHERE CAST(RefNo AS VARCHAR) = ?",
                        in.get("ResponseType"), in.get("FullResponse"), in.get("response_code"), in.get("response_message"),
                        in.get("payment_channel"), in.get("payment_mode"), in.get("cardmasked"), in.get("transaction_id"), in.get("RefNo"));
            default:
                return reply(false, "Unknown method " + method, "");
        }
    }

    /** Lists the rows in the order of their first column; only those whose column holds the value, when one is given. */
    private String listWhere(String select, String column, String value, String none) throws SQLException {
        if (value == null || value.isEmpty()) {
            return list(select + " ORDER BY 1", none);
        }
        return list(select + " WHERE CAST(" + column + " AS VARCHAR) = ? ORDER BY 1", none, value);
    }

    private String comment(Map<String, String> in) throws SQLException {
        String subject = in.get("SubjectID");
        String text = in.get("CommentSection");
        if (text == null || text.trim().isEmpty()) {
            return reply(false, "Comment is required", "");
        }
        if (subject != null && rows("SELECT SID FROM Subject WHERE CAST(SID AS VARCHAR) = ?", subject).isEmpty()) {
            return reply(false, "Subject not found", "");
        }
        String name = in.get("Name");
        update("INSERT INTO SubjectComment(SubjectID, Name, EmailID, CommentSection) VALUES (?, ?, ?, ?)",
                subject, name == null || name.isEmpty() ? "Guest" : name, in.get("EmailID"), text);
        return reply(true, "Your comment is posted", "");
    }

    /**
     * Retires the student's earlier answers to the exam, stores the answers the app sends (a JSON
     * array with an object per question, each value bound as a parameter), then scores them.
     */
    private String submit(Map<String, String> in) throws SQLException {
        String last = "SELECT COALESCE(MAX(AttemptID), 0) FROM M_EmployeeAttempedQuestions";
        long before = Long.parseLong(rows(last).get(0)[0]);
        try {
            JSONArray answers = new JSONArray(in.get("QuestionDetail"));
            String insert = "INSERT INTO M_EmployeeAttempedQuestions(EmpID, Subject, Exam, " + String.join(", ", ANSWER)
                    + ") VALUES (?" + ", ?".repeat(ANSWER.length + 2) + ")";
            update("UPDATE M_EmployeeAttempedQuestions SET ActiveStatus = 'N' WHERE Subject = ? AND Exam = ? AND EmpID = ?",
                    in.get("Subject"), in.get("Exam"), in.get("Student"));
            for (int i = 0; i < answers.length(); i++) {
                JSONObject answer = answers.getJSONObject(i);
                String[] values = new String[ANSWER.length + 3];
                values[0] = in.get("Student");
                values[1] = in.get("Subject");
                values[2] = in.get("Exam");
                for (int c = 0; c < ANSWER.length; c++) {
                    values[c + 3] = answer.getString(ANSWER[c]);
                }
                update(insert, values);
            }
        } catch (JSONException e) {
            return reply(false, "Answers are not readable: " + e.getMessage(), "");
        }
        String[] score = rows("SELECT COUNT(*), SUM(CASE WHEN IsSeen = 'Y' THEN 1 ELSE 0 END),"
                + " SUM(CASE WHEN QuestionAttemptedAnswer <> '' AND QuestionAttemptedAnswer = QuestionAnswer THEN 1 ELSE 0 END),"
                + " SUM(CASE WHEN QuestionAttemptedAnswer <> '' AND QuestionAttemptedAnswer <> QuestionAnswer THEN 1 ELSE 0 END),"
                + " SUM(CASE WHEN QuestionAttemptedAnswer <> '' AND QuestionAttemptedAnswer = QuestionAnswer THEN QuestionMarks ELSE 0 END),"
                + " SUM(QuestionMarks)"
                + " FROM M_EmployeeAttempedQuestions WHERE AttemptID > ?", String.valueOf(before)).get(0);
        int total = Integer.parseInt(score[0]);
        if (total == 0) {
            return reply(false, "No answers were submitted", "");
        }
        int seen = Integer.parseInt(score[1]);
        int marks = Integer.parseInt(score[5]);
        String percentage = String.format(Locale.ROOT, "%.2f", marks == 0 ? 0.0 : Integer.parseInt(score[4]) * 100.0 / marks);
        return "{\"Status\":\"True\",\"Message\":\"Exam submitted\",\"Main\":[{\"ExamID\":" + quote(in.get("Exam")) + "}],"
                + "\"ExamDetail\":[{\"Total\":\"" + total + "\",\"Seen\":\"" + seen + "\",\"UnSeen\":\"" + (total - seen)
                + "\",\"RightAnswered\":\"" + score[2] + "\",\"Wrong\":\"" + score[3] + "\",\"TotalNumber\":\"" + score[4]
                + "\",\"Persantage\":\"" + percentage + "\"}]}";
    }

    private String paymentBefore(Map<String, String> in) throws SQLException {
        String amount = in.get("Amount");
        if (amount == null || amount.isEmpty()) {
            return reply(false, "Amount is required", "");
        }
        try (PreparedStatement insert = db.prepareStatement(
                "INSERT INTO Payment(Student, Amount, FullRequest, DeviceID) VALUES (?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS)) {
            bind(insert, in.get("Student"), amount, in.get("FullRequest"), in.get("DeviceID"));
            insert.executeUpdate();
            ResultSet keys = insert.getGeneratedKeys();
            keys.next();
            return reply(true, "Payment started", "[{\"RefNo\":" + quote(keys.getString(1)) + "}]");
        }
    }

    private String list(String sql, String none, String... values) throws SQLException {
        try (PreparedStatement query = db.prepareStatement(sql)) {
            bind(query, values);
            ResultSet rs = query.executeQuery();
            ResultSetMetaData meta = rs.getMetaData();
            StringBuilder data = new StringBuilder("[");
            while (rs.next()) {
                data.append(data.length() > 1 ? ",{" : "{");
                for (int c = 1; c <= meta.getColumnCount(); c++) {
                    String value = rs.getString(c);
                    data.append(c > 1 ? "," : "").append(quote(meta.getColumnLabel(c))).append(':').append(quote(value == null ? "" : value));
                }
                data.append('}');
            }
            return data.length() == 1 ? reply(false, none, "") : reply(true, "Success", data.append(']').toString());
        }
    }

    /** Runs the update; done when it changed a row, none when it named nothing. */
    private String count(String done, String none, String sql, String... values) throws SQLException {
        return update(sql, values) > 0 ? reply(true, done, "") : reply(false, none, "");
    }

    private int update(String sql, String... values) throws SQLException {
        try (PreparedStatement statement = db.prepareStatement(sql)) {
            bind(statement, values);
            return statement.executeUpdate();
        }
    }

    /** The rows of a query, each value as text; a null reads "0". */
    public List<String[]> rows(String sql, String... values) throws SQLException {
        List<String[]> rows = new ArrayList<>();
        try (PreparedStatement query = db.prepareStatement(sql)) {
            bind(query, values);
            ResultSet rs = query.executeQuery();
            int columns = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                String[] row = new String[columns];
                for (int c = 0; c < columns; c++) {
                    String value = rs.getString(c + 1);
                    row[c] = value == null ? "0" : value;
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static void bind(PreparedStatement statement, String... values) throws SQLException {
        for (int i = 0; i < values.length; i++) {
            statement.setString(i + 1, values[i]);
        }
    }

    private static String reply(boolean status, String message, String data) {
        return "{\"Status\":\"" + (status ? "True" : "False") + "\",\"Message\":" + quote(message)
                + ",\"Data\":" + (data.isEmpty() ? "[]" : data) + "}";
    }

    static String quote(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }

    /** Parses form or query text; a name without '=' has the value null. */
    static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(name, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void serveFile(OutputStream out, String path) throws IOException {
        Path root = HOME.resolve("files").toAbsolutePath().normalize();
        Path file = root.resolve(URLDecoder.decode(path.substring(1), StandardCharsets.UTF_8)).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(out, "404 Not Found", "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Any file whose name does not end in .pdf goes out as image/png, whatever its real
        // format.
        send(out, "200 OK", file.toString().endsWith(".pdf") ? "application/pdf" : "image/png", Files.readAllBytes(file));
    }

    private static void send(OutputStream out, String status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }
}
