/*
 * Runs a timed multiple-choice exam. Questions for the given ExamID and the logged-in student are
 * fetched from the LoadQuestionByExam web call, kept as string maps in the shared
 * AppController.examQuestionList, shown one at a time, and finally posted back through
 * SubmitQuestion, whose scores open ResultAfterExamActivity. curr_ques_position is the shared
 * cursor into that list: displayquestionada renders the entry it points at and starts a
 * per-question countdown in waitTimer, while next(), the previous button and the countdown's
 * expiry move the cursor. Tapping an option records its letter, colours the choice red when wrong
 * and the correct option green, and saves those colours as BackgroundSts flags so a revisited
 * question is redrawn the same way. displayLoader must run before either network task, because
 * both show and dismiss the dialog it creates.
 */
package in.selbevio.nursingwrold.exam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import in.selbevio.nursingwrold.NursingWorld;
import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.ResultAfterExamActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Views, the cursor and the question timer are static fields assigned in onCreate, so the static
 * helpers such as displayquestionada, backdrawable and ImageDisplayOrNot work only after onCreate
 * has run for an instance. Submit, cancel and back stay blocked until at least one option has been
 * tapped.
 */
public class QuestionMainActivity extends Activity {
    private static final String TAG = "QuestionMainActivity";
    /**
     * listVisible is 1 while the question-number list is shown and 0 while it is hidden; the alert
     * tap flips it. j is the loop index used while the submit payload is built on a background
     * thread.
     */
    int listVisible = 1, j = 0;
    /**
     * Holds the current activity once onCreate runs; the static helpers use it to load drawables,
     * animations and images and to show toasts, and the submit response uses it to start the
     * result screen and finish this one.
     */
    static Context context;
    String Email, ID, StudentName, Mobile, Passw, ActiveStatus, MemberType, ExamID, Subject;
    /**
     * Index into AppController.examQuestionList of the question on screen, with 0 as the first.
     * clearAll and the submit response reset it to 0; displayquestionada, next() and the timer
     * expiry move it.
     */
    public static int curr_ques_position;
    /**
     * newtimer's worker thread posts its progress and clock updates through this handler.
     */
    private static Handler handler = new Handler();
    /**
     * tv shows the overall clock text written by newtimer and startExamTimer; mProgress is the
     * circular bar that newtimer fills from pStatus.
     */
    static TextView tv;
    static ProgressBar mProgress;
    ImageView img_login_logout, img_notification, img_menu, exam_nodata, exam_nointernet;
    NursingWorld session;
    Dialog dialog, myDialog;
    LinearLayout alert, LL_cancel, ll_previous, ll_next, layout_listView, main_linear;
    public static LinearLayout ll_question_optiona, ll_question_optionb, ll_question_optionc, ll_question_optiond, ll_question_optione, ll_question_optionf,
            ll_question_img, ll_optiona_img, ll_optionb_img, ll_optionc_img, ll_optiond_img, ll_optione_img, ll_optionf_img;
    private static Question_List_Number_Adapter adapter;
    static RecyclerView rv_question_number_list;
    public static TextView txt_question, tv_question_optiona, tv_question_optionb, tv_question_optionc, tv_question_optiond, tv_question_optione, tv_question_optionf,
            txt_questiontime, tv_ttl_question;
    /**
     * Overall exam length in minutes, held as text. getQuestionResult sets it to 120 and the
     * expiry in newtimer sets it to 00.
     */
    static String str_exam_time = "0";
    /**
     * Progress step from 0 to 100 advanced by newtimer's thread; next(), the previous button, the
     * question expiry and onRestart reset it to 0.
     */
    static int pStatus;
    /**
     * Display time in seconds of the question on screen, parsed from its QuestionDisplayTime when
     * displayquestionada runs.
     */
    public static int ques_timing = 0;
    /**
     * Countdown for the question on screen, or null when none is running. Code that stops it
     * cancels it and sets it to null, and the option handlers read a non-null value as a sign that
     * this display has not been answered yet, so they schedule an automatic move to the next
     * question only then.
     */
    public static CountDownTimer waitTimer;
    /**
     * Platform API level, compared in backdrawable to pick between the older setBackgroundDrawable
     * and setBackground.
     */
    static final int sdk = android.os.Build.VERSION.SDK_INT;
    public static ImageView iv_question, iv_question_optiona, iv_question_optionb, iv_question_optionc, iv_question_optiond, iv_question_optione, iv_question_optionf;
    public static String tup = "F";
    /**
     * JSON array text holding every question with the student's given answer, built just before
     * the SubmitQuestion call.
     */
    String QuestionDetail = "";
    Button submit;
    /**
     * "Y" once any option has been tapped in this exam, "N" after clearAll; submit, cancel and
     * back check it before offering to finish.
     */
    static String q_attempt_sts = "N";
    ScrollView scroll;
    int v = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the exam window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_question_main);

        // Must be set before any static helper runs, since they load resources and show toasts
        // through this context.
        context = this;
        // The exam to load; it is sent with both the load and the submit request.
        ExamID = getIntent().getStringExtra("ExamID");
//start session save id
        try {
            // Reads the signed-in student's details from the session; only ID is sent to the
            // server. If nobody is logged in the fields stay null, and any exception here is
            // swallowed so the screen still opens.
            session = new NursingWorld(getApplicationContext());
            if (session.isLoggedIn()) {
                HashMap<String, String> user = session.getUserDetails();
                ID = user.get("ID");
                StudentName = user.get("StudentName");
                Mobile = user.get("Mobile");
                Email = user.get("Email");
                Passw = user.get("Passw");
                ActiveStatus = user.get("ActiveStatus");
                MemberType = user.get("MemberType");
            }
        } catch (Exception e) {
            e.getMessage();
        }
//end session save id
        clearAll();

        txt_question = findViewById(R.id.txt_question);
        txt_questiontime = findViewById(R.id.txt_questiontime);

        tv_question_optiona = findViewById(R.id.tv_question_optiona);
        tv_question_optionb = findViewById(R.id.tv_question_optionb);
        tv_question_optionc = findViewById(R.id.tv_question_optionc);
        tv_question_optiond = findViewById(R.id.tv_question_optiond);
        tv_question_optione = findViewById(R.id.tv_question_optione);
        tv_question_optionf = findViewById(R.id.tv_question_optionf);

        ll_question_optiona = findViewById(R.id.ll_question_optiona);
        ll_question_optionb = findViewById(R.id.ll_question_optionb);
        ll_question_optionc = findViewById(R.id.ll_question_optionc);
        ll_question_optiond = findViewById(R.id.ll_question_optiond);
        ll_question_optione = findViewById(R.id.ll_question_optione);
        ll_question_optionf = findViewById(R.id.ll_question_optionf);

        tv_ttl_question = findViewById(R.id.tv_ttl_question);

        ll_question_img = findViewById(R.id.ll_question_img);
        ll_optiona_img = findViewById(R.id.ll_optiona_img);
        ll_optionb_img = findViewById(R.id.ll_optionb_img);
        ll_optionc_img = findViewById(R.id.ll_optionc_img);
        ll_optiond_img = findViewById(R.id.ll_optiond_img);
        ll_optione_img = findViewById(R.id.ll_optione_img);
        ll_optionf_img = findViewById(R.id.ll_optionf_img);

        iv_question = findViewById(R.id.iv_question);
        iv_question_optiona = findViewById(R.id.iv_question_optiona);
        iv_question_optionb = findViewById(R.id.iv_question_optionb);
        iv_question_optionc = findViewById(R.id.iv_question_optionc);
        iv_question_optiond = findViewById(R.id.iv_question_optiond);
        iv_question_optione = findViewById(R.id.iv_question_optione);
        iv_question_optionf = findViewById(R.id.iv_question_optionf);

        rv_question_number_list = findViewById(R.id.rv_question_number_list);
        scroll = findViewById(R.id.scroll);
        main_linear = findViewById(R.id.main_linear);

        exam_nodata = findViewById(R.id.exam_nodata);
        exam_nointernet = findViewById(R.id.exam_nointernet);

        rv_question_number_list.setHasFixedSize(false);
        // Question numbers scroll horizontally. The adapter set here is the static one a previous
        // load left behind, or null on first use; showListView replaces it once questions arrive.
        rv_question_number_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_question_number_list.setAdapter(adapter);

        layout_listView = findViewById(R.id.layout_listView);
        mProgress = findViewById(R.id.circularProgressbar);
        tv = findViewById(R.id.tv);

        LL_cancel = findViewById(R.id.LL_cancel);
        ll_previous = findViewById(R.id.ll_previous);
        ll_next = findViewById(R.id.ll_next);
        submit = findViewById(R.id.submit);
        alert = findViewById(R.id.alert);

        // Tapping the alert area toggles the question-number list between visible and gone, with
        // listVisible tracking the current state.
        alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.setClickable(false);
                if (listVisible == 0) {
                    layout_listView.setVisibility(View.VISIBLE);
                    listVisible = 1;
                } else {
                    layout_listView.setVisibility(View.GONE);
                    listVisible = 0;
                }
            }
        });
        // Finishing early goes through the same confirmation and submit path as the back key, but
        // only after at least one option has been tapped; otherwise a toast explains the rule.
        LL_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (q_attempt_sts.equalsIgnoreCase("Y")) {
                    showExitDialog();
                } else {
                    Toasty.info(QuestionMainActivity.this, "Atleast one question attempt before submit exam.", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        ll_previous.setVisibility(View.GONE);

        // Steps back one question: pStatus is reset and displayquestionada redraws the earlier
        // entry with its saved colours and a fresh countdown. At position 0 only a toast appears.
        ll_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pStatus = 0;
                if (curr_ques_position > 0) {
                    curr_ques_position = curr_ques_position - 1;
                    displayquestionada(curr_ques_position);
                } else {
                    Toasty.info(QuestionMainActivity.this, "This is First Question !!", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        // Same path as an automatic advance: next() stops the running countdown before moving on.
        ll_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }


        });

        // Submission asks for confirmation first, and only once an option has been tapped in this
        // exam.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (q_attempt_sts.equalsIgnoreCase("Y")) {
                    showSubmitDialog();
                } else {
                    Toasty.info(QuestionMainActivity.this, "Atleast one question attempt before submit exam.", Toast.LENGTH_SHORT, true).show();
                }
            }
        });


        // Connectivity is judged only by whether an active network is reported; with none, every
        // exam area is hidden except the no-internet image and nothing is requested.
        if (isNetworkConnected()) {
            // displayLoader must come first, because LoadAllQuestions's onPreExecute shows the
            // dialog field it creates and its onPostExecute dismisses it.
            displayLoader();
            LoadAllQuestions();
            // This clear runs before the load's onPostExecute can, since that callback is queued
            // on this same main thread, so getQuestionResult always starts from an empty list.
            AppController.examQuestionList.clear();
        } else {
            scroll.setVisibility(View.GONE);
            main_linear.setVisibility(View.GONE);
            exam_nodata.setVisibility(View.GONE);
            exam_nointernet.setVisibility(View.VISIBLE);
        }

        // Handles a tap on option A; the handlers for B to F repeat this flow with their own
        // letter. A tap counts only while the question's countdown has not expired and the
        // question held no saved answer when it was last displayed.
        ll_question_optiona.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the checks, so even a tap rejected as timed out or already answered
                // unlocks submit, cancel and back.
                q_attempt_sts = "Y";

                if (AppController.examQuestionList.get(curr_ques_position).get("UserQuestionTimerSts").equalsIgnoreCase("N")) {
                    if (AppController.examQuestionList.get(curr_ques_position).get("QuestionAttemtSts").equalsIgnoreCase("N")) {
                        // The letter saved here is what the submit payload sends as
                        // QuestionAttemptedAnswer and what makes displayquestionada lock the
                        // question on a later visit.
                        AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "A");

                        String right = AppController.examQuestionList.get(curr_ques_position).get("QuestionAnswer");
                        // Logs the correct answer of the current question at debug level.
                        Log.d("right", right);

                        // A running timer means this is the first answer for this display: it is
                        // stopped, the label shows Time Up, and next() follows after one second so
                        // the colours stay on screen briefly. The one-second delay is posted to a
                        // new Handler on the main thread.
                        if (waitTimer != null) {
                            waitTimer.cancel();
                            waitTimer = null;
                            txt_questiontime.setText("Time Up");
                            txt_questiontime.setTextColor(Color.RED);

                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    next();
                                }
                            }, 1000);

                        }
                        // put returns the value stored before the call, which the line above set
                        // to A, so this tests whether the correct answer is A. matches treats that
                        // value as a pattern, which for a single letter means an exact,
                        // case-sensitive match. Example: a correct answer of C makes option A red.
                        if (!right.matches(AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "A"))) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsA", "R");
                            backdrawable(ll_question_optiona, "R");
                        }

                        // The correct option is painted green and its flag saved so
                        // OptionBackgroungVisible can redraw it. Any answer that is not B to F,
                        // including A itself, lands in the last branch and greens A. Example:
                        // tapping A when the answer is C leaves A red and C green.
                        if (right.matches("B")) {
                            backdrawable(ll_question_optionb, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsB", "G");

                        } else if (right.matches("C")) {
                            backdrawable(ll_question_optionc, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsC", "G");

                        } else if (right.matches("D")) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsD", "G");
                            backdrawable(ll_question_optiond, "G");

                        } else if (right.matches("E")) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsE", "G");
                            backdrawable(ll_question_optione, "G");

                        } else if (right.matches("F")) {
                            backdrawable(ll_question_optionf, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsF", "G");
                        } else {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsA", "G");
                            backdrawable(ll_question_optiona, "G");
                        }

                    } else {
                        // Shown when QuestionAttemtSts is Y, which displayquestionada sets
                        // whenever this question already has a saved answer.
                        Toasty.info(QuestionMainActivity.this, "already attemt question !!", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    // Shown once the question's countdown has finished, after which its options no
                    // longer accept answers.
                    Toasty.info(QuestionMainActivity.this, "This Question Time Up !!", Toast.LENGTH_SHORT, true).show();
                }
            }

        });

        // Same flow as option A with B as the given answer; the final else greens B for any
        // correct answer other than A, C, D, E or F.
        ll_question_optionb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q_attempt_sts = "Y";

                if (AppController.examQuestionList.get(curr_ques_position).get("UserQuestionTimerSts").equalsIgnoreCase("N")) {
                    if (AppController.examQuestionList.get(curr_ques_position).get("QuestionAttemtSts").equalsIgnoreCase("N")) {
                        AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "B");

                        String right = AppController.examQuestionList.get(curr_ques_position).get("QuestionAnswer");
                        Log.d("right", right);

                        if (waitTimer != null) {
                            waitTimer.cancel();
                            waitTimer = null;
                            txt_questiontime.setText("Time Up");
                            txt_questiontime.setTextColor(Color.RED);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    next();
                                }
                            }, 1000);
                        }

                        // put returns the B stored just above, so B turns red whenever the correct
                        // answer is anything but B.
                        if (!right.matches(AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "B"))) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsB", "R");
                            backdrawable(ll_question_optionb, "R");
                        }

                        if (right.matches("A")) {
                            backdrawable(ll_question_optiona, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsA", "G");

                        } else if (right.matches("C")) {
                            backdrawable(ll_question_optionc, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsC", "G");

                        } else if (right.matches("D")) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsD", "G");
                            backdrawable(ll_question_optiond, "G");

                        } else if (right.matches("E")) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsE", "G");
                            backdrawable(ll_question_optione, "G");
                        } else if (right.matches("F")) {
                            backdrawable(ll_question_optionf, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsF", "G");
                        } else {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsB", "G");
                            backdrawable(ll_question_optionb, "G");
                        }


                    } else {
                        Toasty.info(QuestionMainActivity.this, "already attemt question !!", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    Toasty.info(QuestionMainActivity.this, "This Question Time Up !!", Toast.LENGTH_SHORT, true).show();
                }

            }

        });

        // Same flow as option A with C as the given answer; the final else greens C for any
        // correct answer other than A, B, D, E or F.
        ll_question_optionc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q_attempt_sts = "Y";

                if (AppController.examQuestionList.get(curr_ques_position).get("UserQuestionTimerSts").equalsIgnoreCase("N")) {
                    if (AppController.examQuestionList.get(curr_ques_position).get("QuestionAttemtSts").equalsIgnoreCase("N")) {
                        AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "C");

                        String right = AppController.examQuestionList.get(curr_ques_position).get("QuestionAnswer");
                        Log.d("right", right);

                        if (waitTimer != null) {
                            waitTimer.cancel();
                            waitTimer = null;
                            txt_questiontime.setText("Time Up");
                            txt_questiontime.setTextColor(Color.RED);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    next();
                                }
                            }, 1000);
                        }
                        // put returns the C stored just above, so C turns red whenever the correct
                        // answer is anything but C.
                        if (!right.matches(AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "C"))) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsC", "R");
                            backdrawable(ll_question_optionc, "R");
                        }

                        if (right.matches("A")) {
                            backdrawable(ll_question_optiona, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsA", "G");

                        } else if (right.matches("B")) {
                            backdrawable(ll_question_optionb, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsB", "G");

                        } else if (right.matches("D")) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsD", "G");
                            backdrawable(ll_question_optiond, "G");

                        } else if (right.matches("E")) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsE", "G");
                            backdrawable(ll_question_optione, "G");
                        } else if (right.matches("F")) {
                            backdrawable(ll_question_optionf, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsF", "G");
                        } else {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsC", "G");
                            backdrawable(ll_question_optionc, "G");
                        }

                    } else {
                        Toasty.info(QuestionMainActivity.this, "already attemt question !!", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    Toasty.info(QuestionMainActivity.this, "This Question Time Up !!", Toast.LENGTH_SHORT, true).show();
                }
            }

        });

        // Same flow as option A with D as the given answer; the final else greens D for any
        // correct answer other than A, B, C, E or F.
        ll_question_optiond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q_attempt_sts = "Y";

                if (AppController.examQuestionList.get(curr_ques_position).get("UserQuestionTimerSts").equalsIgnoreCase("N")) {
                    if (AppController.examQuestionList.get(curr_ques_position).get("QuestionAttemtSts").equalsIgnoreCase("N")) {
                        AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "D");

                        String right = AppController.examQuestionList.get(curr_ques_position).get("QuestionAnswer");
                        Log.d("right", right);
                        if (waitTimer != null) {
                            waitTimer.cancel();
                            waitTimer = null;

                            txt_questiontime.setText("Time Up");
                            txt_questiontime.setTextColor(Color.RED);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    next();
                                }
                            }, 1000);
                        }
                        // put returns the D stored just above, so D turns red whenever the correct
                        // answer is anything but D.
                        if (!right.matches(AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "D"))) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsD", "R");
                            backdrawable(ll_question_optiond, "R");
                        }

                        if (right.matches("A")) {
                            backdrawable(ll_question_optiona, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsA", "G");

                        } else if (right.matches("B")) {
                            backdrawable(ll_question_optionb, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsB", "G");

                        } else if (right.matches("C")) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsC", "G");
                            backdrawable(ll_question_optionc, "G");

                        } else if (right.matches("E")) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsE", "G");
                            backdrawable(ll_question_optione, "G");
                        } else if (right.matches("F")) {
                            backdrawable(ll_question_optionf, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsF", "G");
                        } else {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsD", "G");
                            backdrawable(ll_question_optiond, "G");
                        }

                    } else {
                        Toasty.info(QuestionMainActivity.this, "already attemt question !!", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    Toasty.info(QuestionMainActivity.this, "This Question Time Up !!", Toast.LENGTH_SHORT, true).show();
                }
            }

        });
        // Same flow as option A with E as the given answer; the final else greens E for any
        // correct answer other than A, B, C, D or F.
        ll_question_optione.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q_attempt_sts = "Y";

                if (AppController.examQuestionList.get(curr_ques_position).get("UserQuestionTimerSts").equalsIgnoreCase("N")) {
                    if (AppController.examQuestionList.get(curr_ques_position).get("QuestionAttemtSts").equalsIgnoreCase("N")) {
                        AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "E");

                        String right = AppController.examQuestionList.get(curr_ques_position).get("QuestionAnswer");
                        Log.d("right", right);
                        if (waitTimer != null) {
                            waitTimer.cancel();
                            waitTimer = null;
                            txt_questiontime.setText("Time Up");
                            txt_questiontime.setTextColor(Color.RED);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    next();
                                }
                            }, 1000);
                        }
                        // put returns the E stored just above, so E turns red whenever the correct
                        // answer is anything but E.
                        if (!right.matches(AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "E"))) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsE", "R");
                            backdrawable(ll_question_optione, "R");
                        }

                        if (right.matches("A")) {
                            backdrawable(ll_question_optiona, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsA", "G");

                        } else if (right.matches("B")) {
                            backdrawable(ll_question_optionb, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsB", "G");

                        } else if (right.matches("C")) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsC", "G");
                            backdrawable(ll_question_optionc, "G");

                        } else if (right.matches("D")) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsD", "G");
                            backdrawable(ll_question_optiond, "G");
                        } else if (right.matches("F")) {
                            backdrawable(ll_question_optionf, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsF", "G");
                        } else {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsE", "G");
                            backdrawable(ll_question_optione, "G");
                        }

                    } else {
                        Toasty.info(QuestionMainActivity.this, "already attemt question !!", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    Toasty.info(QuestionMainActivity.this, "This Question Time Up !!", Toast.LENGTH_SHORT, true).show();
                }
            }

        });


        // Same flow as option A with F as the given answer; the final else greens F for any
        // correct answer other than A to E.
        ll_question_optionf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q_attempt_sts = "Y";

                if (AppController.examQuestionList.get(curr_ques_position).get("UserQuestionTimerSts").equalsIgnoreCase("N")) {
                    if (AppController.examQuestionList.get(curr_ques_position).get("QuestionAttemtSts").equalsIgnoreCase("N")) {
                        AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "F");

                        String right = AppController.examQuestionList.get(curr_ques_position).get("QuestionAnswer");
                        Log.d("right", right);
                        if (waitTimer != null) {
                            waitTimer.cancel();
                            waitTimer = null;
                            txt_questiontime.setText("Time Up");
                            txt_questiontime.setTextColor(Color.RED);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    next();
                                }
                            }, 1000);
                        }
                        // put returns the F stored just above, so F turns red whenever the correct
                        // answer is anything but F.
                        if (!right.matches(AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemptedAnswer", "F"))) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsF", "R");
                            backdrawable(ll_question_optionf, "R");
                        }

                        if (right.matches("A")) {
                            backdrawable(ll_question_optiona, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsA", "G");

                        } else if (right.matches("B")) {
                            backdrawable(ll_question_optionb, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsB", "G");

                        } else if (right.matches("C")) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsC", "G");
                            backdrawable(ll_question_optionc, "G");

                        } else if (right.matches("D")) {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsD", "G");
                            backdrawable(ll_question_optiond, "G");

                        } else if (right.matches("E")) {
                            backdrawable(ll_question_optione, "G");
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsE", "G");
                        } else {
                            AppController.examQuestionList.get(curr_ques_position).put("BackgroundStsF", "G");
                            backdrawable(ll_question_optionf, "G");
                        }
                    } else {
                        Toasty.info(QuestionMainActivity.this, "already attemt question !!", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    Toasty.info(QuestionMainActivity.this, "This Question Time Up !!", Toast.LENGTH_SHORT, true).show();
                }
            }

        });


    }

    /**
     * Plays the left_to_right animation on txt. clearAnimation drops any animation still attached
     * to the view so the new one starts from its beginning; needs the static context set by
     * onCreate.
     */
    public static void RunAnimation(TextView txt) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
        animation.reset();
        txt.clearAnimation();
        txt.startAnimation(animation);
    }

    /**
     * Mirror of RunAnimation using the right_to_left animation, so alternate options can slide in
     * from opposite sides.
     */
    public static void RunAnimation2(TextView txt) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.right_to_left);
        animation.reset();
        txt.clearAnimation();
        txt.startAnimation(animation);
    }

    /**
     * Back never leaves directly: with an answer given it opens the finish confirmation, otherwise
     * it only shows a toast.
     */
    @Override
    public void onBackPressed() {
        try {
            if (q_attempt_sts.equalsIgnoreCase("Y")) {
                showExitDialog();
            } else {
                Toasty.info(QuestionMainActivity.this, "Atleast one question attempt before submit exam.", Toast.LENGTH_SHORT, true).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the cursor, the attempt flag and the shared question list, which are all static and
     * would otherwise carry over from an earlier exam in the same process.
     */
    private void clearAll() {
        curr_ques_position = 0;
        q_attempt_sts = "N";
        AppController.examQuestionList.clear();
    }

    /**
     * Fetches the exam's questions off the main thread and hands a non-empty Data array to
     * getQuestionResult. The dialog field must already hold the loader from displayLoader.
     */
    private void LoadAllQuestions() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                dialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Stays empty when the call throws; onPostExecute then fails to parse it and shows
                // the no-data image.
                String result = "";
                try {
                    List<NameValuePair> nameValuePairs = new ArrayList<>();
                    nameValuePairs.add(new BasicNameValuePair("Student", ID));
                    nameValuePairs.add(new BasicNameValuePair("Exam", ExamID));
                    nameValuePairs.add(new BasicNameValuePair("WebsiteUrl", ""));
                    // Blocks this background thread for the call; the String it returns is parsed
                    // in onPostExecute.
                    result = AppUtils.callWebServiceWithMultiParam(QuestionMainActivity.this, nameValuePairs, "LoadQuestionByExam", TAG);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showExceptionDialog(QuestionMainActivity.this);
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    dialog.dismiss();
                    JSONArray jsonArray;
                    // Expects an object whose Status is True, in any letter case, and whose Data
                    // array holds one object per question. A false Status, an empty Data, or any
                    // parse error all end on the no-data image with the exam areas hidden.
                    JSONObject jsonObj = new JSONObject(result);
                    if (jsonObj.getString("Status").equalsIgnoreCase("True")) {
                        jsonArray = jsonObj.getJSONArray("Data");
                        if (jsonArray.length() != 0) {
                            getQuestionResult(jsonArray);
                        } else {
                            scroll.setVisibility(View.GONE);
                            main_linear.setVisibility(View.GONE);
                            exam_nodata.setVisibility(View.VISIBLE);
                            exam_nointernet.setVisibility(View.GONE);
                        }
                    } else {
                        scroll.setVisibility(View.GONE);
                        main_linear.setVisibility(View.GONE);
                        exam_nodata.setVisibility(View.VISIBLE);
                        exam_nointernet.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    scroll.setVisibility(View.GONE);
                    main_linear.setVisibility(View.GONE);
                    exam_nodata.setVisibility(View.VISIBLE);
                    exam_nointernet.setVisibility(View.GONE);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Rebuilds the shared question list from Data, one string map per question with a 1-based Sno
     * and fresh answer, colour and timer flags, then shows the first question, fills the number
     * list and starts the overall clock. getString throws on a missing key, which stops the loop
     * with the list partly filled and skips the display steps.
     */
    private void getQuestionResult(JSONArray jsonArray) {
        try {

            HashMap<String, String> map;
            AppController.examQuestionList.clear();
            int sno = 1;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jobj = jsonArray.getJSONObject(i);
                map = new HashMap<>();

                map.put("Sno", sno + "");
                map.put("QuestionID", jobj.getString("QuestionID"));
                map.put("Exam", jobj.getString("Exam"));
                map.put("Subject", jobj.getString("Subject"));
                // Overwritten on each pass, so the subject sent with the submission is the one of
                // the last question in the array.
                Subject = jobj.getString("Subject");
                map.put("Question", jobj.getString("Question"));
                map.put("OptionA", jobj.getString("OptionA"));
                map.put("OptionB", jobj.getString("OptionB"));
                map.put("OptionC", jobj.getString("OptionC"));
                map.put("OptionD", jobj.getString("OptionD"));
                map.put("OptionE", jobj.getString("OptionE"));
                map.put("OptionF", jobj.getString("OptionF"));
                map.put("QuestionAnswer", jobj.getString("QuestionAnswer"));
                map.put("QuestionDisplayTime", jobj.getString("QuestionDisplayTime"));
                map.put("QuestionMarks", jobj.getString("QuestionMarks"));
                map.put("StudentID", jobj.getString("StudentID"));
                // Becomes Y once the question has been displayed; the submit payload sends it as
                // IsSeen.
                map.put("SkipStatus", "N");
                map.put("QuestionAttemptedAnswer", "");
                // H marks a plain background; an answer changes the affected options to G for
                // green or R for red.
                map.put("BackgroundStsA", "H");
                map.put("BackgroundStsB", "H");
                map.put("BackgroundStsC", "H");
                map.put("BackgroundStsD", "H");
                map.put("BackgroundStsE", "H");
                map.put("BackgroundStsF", "H");
                // Becomes Y when this question's countdown expires, after which its options reject
                // taps.
                map.put("UserQuestionTimerSts", "N");
                map.put("isImage", jobj.getString("isImage"));
                // Image names become full addresses here, so later code only checks for an empty
                // string to decide whether to show an image.
                map.put("QImage", imageUrl(jobj.getString("QImage")));
                map.put("AImage", imageUrl(jobj.getString("AImage")));
                map.put("BImage", imageUrl(jobj.getString("BImage")));
                map.put("CImage", imageUrl(jobj.getString("CImage")));
                map.put("DImage", imageUrl(jobj.getString("DImage")));
                map.put("EImage", imageUrl(jobj.getString("EImage")));
                map.put("FImage", imageUrl(jobj.getString("FImage")));
                // Timeupstatus is stored with each question but nothing in this class reads it.
                map.put("Timeupstatus", "N");

                // The overall exam length is fixed at 120 minutes whatever the questions contain;
                // it is set again on every pass.
                str_exam_time = "120";
                sno++;
                AppController.examQuestionList.add(map);

            }
            if (AppController.examQuestionList.size() > 0) {

                // curr_ques_position is still 0 from clearAll, so the first question is shown and
                // the counter reads 1/N, for example 1/25 for 25 questions.
                displayquestionada(curr_ques_position);
                tv_ttl_question.setText("1/" + AppController.examQuestionList.size());

            }
            showListView();

            if (!str_exam_time.equalsIgnoreCase("")) {
                // 120 minutes becomes 7,200,000 ms; parseLong throws on non-numeric text, which
                // the catch below absorbs.
                startExamTimer(TimeUnit.MINUTES.toMillis(Long.parseLong(str_exam_time)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The image's address on the server, or "" when the question names none. */
    private static String imageUrl(String name) {
        // Only spaces are encoded, each as %20; for example, a name of "heart 1.png" becomes quurl
        // followed by "heart%201.png", and other characters pass unchanged.
        return name.equals("") ? "" : NursingWorld.quurl + name.replaceAll(" ", "%20");
    }

    /**
     * Installs a new number adapter over the filled question list; with an empty list the previous
     * adapter is left in place.
     */
    private void showListView() {
        try {
            if (AppController.examQuestionList.size() > 0) {
                adapter = new Question_List_Number_Adapter(this, AppController.examQuestionList);
                rv_question_number_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showExceptionDialog(QuestionMainActivity.this);
        }
    }

    /**
     * Fills the question text and the six option rows for the given position, hiding rows whose
     * text is empty, then starts a 60-minute clock of 3,600,000 ms. Unlike displayquestionada it
     * handles no images, colours, answer locks or per-question countdown.
     */
    public void displayquestion(int curr_ques_position) {
        txt_question.setText(AppController.examQuestionList.get(curr_ques_position).get("Question"));
        if (!AppController.examQuestionList.get(curr_ques_position).get("OptionA").equalsIgnoreCase("")) {
            tv_question_optiona.setText(AppController.examQuestionList.get(curr_ques_position).get("OptionA"));
            ll_question_optiona.setVisibility(View.VISIBLE);
        } else {
            ll_question_optiona.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(curr_ques_position).get("OptionB").equalsIgnoreCase("")) {
            tv_question_optionb.setText(AppController.examQuestionList.get(curr_ques_position).get("OptionB"));
            ll_question_optionb.setVisibility(View.VISIBLE);
        } else {
            ll_question_optionb.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(curr_ques_position).get("OptionC").equalsIgnoreCase("")) {
            tv_question_optionc.setText(AppController.examQuestionList.get(curr_ques_position).get("OptionC"));
            ll_question_optionc.setVisibility(View.VISIBLE);
        } else {
            ll_question_optionc.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(curr_ques_position).get("OptionD").equalsIgnoreCase("")) {
            tv_question_optiond.setText(AppController.examQuestionList.get(curr_ques_position).get("OptionD"));
            ll_question_optiond.setVisibility(View.VISIBLE);
        } else {
            ll_question_optiond.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(curr_ques_position).get("OptionE").equalsIgnoreCase("")) {

            tv_question_optione.setText(AppController.examQuestionList.get(curr_ques_position).get("OptionE"));
            ll_question_optione.setVisibility(View.VISIBLE);
        } else {
            ll_question_optione.setVisibility(View.GONE);

        }

        if (!AppController.examQuestionList.get(curr_ques_position).get("OptionF").equalsIgnoreCase("")) {
            tv_question_optionf.setText(AppController.examQuestionList.get(curr_ques_position).get("OptionF"));
            ll_question_optionf.setVisibility(View.VISIBLE);
        } else {
            ll_question_optionf.setVisibility(View.GONE);
        }
        startExamTimer(TimeUnit.MINUTES.toMillis(60));
    }


    /**
     * Renders the question at currentpage and makes it current. Order matters: curr_ques_position
     * is set before OptionBackgroungVisible, which reads it, and waitTimer is overwritten at the
     * end without cancelling, so next() and the expiry runnable cancel the previous countdown
     * before calling here. An index outside the list throws from get.
     */
    public static void displayquestionada(final int currentpage) {

        // The counter is 1-based; currentpage 2 in a list of 10 shows 3/10.
        tv_ttl_question.setText((currentpage + 1) + "/" + AppController.examQuestionList.size());
        showhideall(currentpage);
        ImageDisplayOrNot(currentpage);
        // Marks the question as seen; this flag is submitted as IsSeen.
        AppController.examQuestionList.get(currentpage).put("SkipStatus", "Y");
        curr_ques_position = currentpage;

        OptionBackgroungVisible();

        if (!AppController.examQuestionList.get(currentpage).get("Question").equalsIgnoreCase("")) {

            txt_question.setText(AppController.examQuestionList.get(currentpage).get("Question"));
            txt_question.setVisibility(View.VISIBLE);
        } else {
            txt_question.setVisibility(View.GONE);
        }
        // A saved answer locks the question for this display: the option handlers reject taps when
        // this is Y.
        if (!AppController.examQuestionList.get(currentpage).get("QuestionAttemptedAnswer").equalsIgnoreCase("")) {
            AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemtSts", "Y");
        } else {
            AppController.examQuestionList.get(curr_ques_position).put("QuestionAttemtSts", "N");
        }

        // Each option row's visibility is decided here from its text alone, after showhideall has
        // run, so a row with an image but empty text ends up hidden.
        if (!AppController.examQuestionList.get(currentpage).get("OptionA").equalsIgnoreCase("")) {
            tv_question_optiona.setText(AppController.examQuestionList.get(currentpage).get("OptionA"));
            ll_question_optiona.setVisibility(View.VISIBLE);
        } else {
            ll_question_optiona.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(currentpage).get("OptionB").equalsIgnoreCase("")) {
            tv_question_optionb.setText(AppController.examQuestionList.get(currentpage).get("OptionB"));
            ll_question_optionb.setVisibility(View.VISIBLE);
        } else {
            ll_question_optionb.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(currentpage).get("OptionC").equalsIgnoreCase("")) {
            tv_question_optionc.setText(AppController.examQuestionList.get(currentpage).get("OptionC"));
            ll_question_optionc.setVisibility(View.VISIBLE);
        } else {
            ll_question_optionc.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(currentpage).get("OptionD").equalsIgnoreCase("")) {
            tv_question_optiond.setText(AppController.examQuestionList.get(currentpage).get("OptionD"));
            ll_question_optiond.setVisibility(View.VISIBLE);
        } else {
            ll_question_optiond.setVisibility(View.GONE);
        }
        if (!AppController.examQuestionList.get(currentpage).get("OptionE").equalsIgnoreCase("")) {
            tv_question_optione.setText(AppController.examQuestionList.get(currentpage).get("OptionE"));
            ll_question_optione.setVisibility(View.VISIBLE);
        } else {
            ll_question_optione.setVisibility(View.GONE);
        }
        if (!AppController.examQuestionList.get(currentpage).get("OptionF").equalsIgnoreCase("")) {
            tv_question_optionf.setText(AppController.examQuestionList.get(currentpage).get("OptionF"));
            ll_question_optionf.setVisibility(View.VISIBLE);
        } else {
            ll_question_optionf.setVisibility(View.GONE);
        }

        // QuestionDisplayTime is taken as whole seconds; non-numeric text makes parseInt throw.
        ques_timing = Integer.parseInt(AppController.examQuestionList.get(currentpage).get("QuestionDisplayTime"));

        // Ticks once a second for ques_timing seconds; a value of 0 gives a countdown that
        // finishes almost at once.
        waitTimer = new CountDownTimer(ques_timing * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only seconds modulo 60 are shown; with 89,000 ms left the label reads 29 S, and
                // a 90-second question starts its display near 30 S.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                txt_questiontime.setText(String.format("%d S", seconds));
                txt_questiontime.setTextColor(Color.BLACK);
            }

            @Override
            public void onFinish() {
                txt_questiontime.setText("Time Up");
                txt_questiontime.setTextColor(Color.RED);
                // Marks the question at curr_ques_position, which is the one displayed when the
                // countdown was started unless the cursor has since moved.
                AppController.examQuestionList.get(curr_ques_position).put("UserQuestionTimerSts", "Y");
                Toasty.info(context, "Time Up", Toast.LENGTH_SHORT, true).show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (waitTimer != null) {
                            waitTimer.cancel();
                            waitTimer = null;
                        }
                        pStatus = 0;
                        // Advances only while a later question exists; for a list of 10, position
                        // 9 stays put.
                        if (AppController.examQuestionList.size() - 1 > curr_ques_position) {
                            curr_ques_position = curr_ques_position + 1;
                            displayquestionada(curr_ques_position);
                        }
                    }
                }, 1000);
            }
        }.start();
        // Logs the seconds given to this question at error level.
        Log.e("ques_timing", String.valueOf(ques_timing));
    }

    // Show Exit Dialog
    private void showExitDialog() {
        try {
            // Non-cancelable confirmation built by AppUtils; Yes stops the question countdown and
            // submits the exam, No only closes the dialog.
            final Dialog dialog = AppUtils.createDialog(this, false);
            dialog.setCancelable(false);

            TextView txtMsg = dialog.findViewById(R.id.txt_DialogTitle);

            txtMsg.setText(Html.fromHtml("Are you sure!!! Do you want to Finish Exam?"));

            TextView txtYes = dialog.findViewById(R.id.txt_submit);
            txtYes.setText("Yes");
            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The countdown is stopped first so its expiry cannot touch the question
                        // list, which the submit response empties.
                        if (waitTimer != null) {
                            waitTimer.cancel();
                            waitTimer = null;
                        }
                        QuestionSubmit();
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            TextView txtNo = dialog.findViewById(R.id.txt_cancel);
            txtNo.setText(getResources().getString(R.string.txt_signout_no));
            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second confirmation path, used by the submit button, with the same outcome as
     * showExitDialog's Yes. The dialog is kept in myDialog so the button handlers can dismiss it.
     */
    private void showSubmitDialog() {
        try {

            myDialog = new Dialog(this);
            myDialog.setContentView(R.layout.custompopup);
            Button yes = myDialog.findViewById(R.id.Yes);
            Button no = myDialog.findViewById(R.id.No);


            TextView txt_1 = myDialog.findViewById(R.id.txt_1);
            txt_1.setText(Html.fromHtml("Are you sure!!! Do you want to Submit Exam?"));

            // Clearing the transformation method shows the button labels as typed instead of in
            // all caps.
            yes.setTransformationMethod(null);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (waitTimer != null) {
                        waitTimer.cancel();
                        waitTimer = null;
                    }
                    QuestionSubmit();
                    myDialog.dismiss();
                }
            });

            no.setTransformationMethod(null);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });

            // A transparent window background lets the popup layout's own shape show without the
            // default frame.
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an overall countdown of millisInFuture ms whose tick and finish handlers do nothing;
     * a value of 0 instead shows 00:00 in the clock label at once.
     */
    public void startExamTimer(long millisInFuture) {
        if (millisInFuture != 0) {
            new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                }
            }.start();
        } else {
            tv.setText("00:00");
        }
    }

    /**
     * Fills the circular progress bar in 100 steps on a worker thread, sleeping millisInFuture ms
     * between steps, so a full run takes 100 times millisInFuture. Each step posts to the main
     * thread, where the bar is set to pStatus and a fresh countdown of millisInFuture starts
     * updating the clock label and, on finish, opening the time's-up dialog. Resetting pStatus to
     * 0 elsewhere makes a running loop start counting again.
     */
    public void newtimer(final long millisInFuture) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (pStatus < 100) {
                    // pStatus is shared with the main thread, which resets it during navigation
                    // and reads it inside the posted runnable.
                    pStatus += 1;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgress.setProgress(pStatus);
                            final CountDownTimer ct = new CountDownTimer(millisInFuture, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                    // Minutes wrap at 60 and seconds at 60; 125,000 ms left shows
                                    // 2 M:5 S.
                                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                                    int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                                    tv.setText(String.format("%d M:%d S", minutes, seconds));
                                    Log.e("timer_start", String.format("%d M:%d S", minutes, seconds));
                                }

                                @Override
                                public void onFinish() {
                                    // On expiry the exam length is recorded as 00, the clock shows
                                    // 00:00 and the time's-up dialog offers submission.
                                    str_exam_time = "00";
                                    tv.setText("00:00");
                                    Log.e("timer_start", "timer stop");
                                    alertDialogquestion(QuestionMainActivity.this, "Time's Up !!");
                                }
                            }.start();


                            // Compares the label as it reads right after this countdown starts, so
                            // the cancel only happens if an earlier countdown has just written 0
                            // M:1 S.
                            if (tv.getText().toString().equalsIgnoreCase("0 M:1 S")) {
                                ct.cancel();
                            }
                        }
                    });

                    try {
                        // The pause between steps equals the countdown length, so each step's
                        // countdown runs for about one interval before the next starts.
                        Thread.sleep(millisInFuture);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Shows message in a dialog from AppUtils; its submit button sends the exam and closes the
     * dialog.
     */
    public void alertDialogquestion(Context context, String message) {
        try {
            final Dialog dialog = AppUtils.createDialog(context, true);

            TextView txtMsg = dialog.findViewById(R.id.txt_DialogTitle);
            txtMsg.setText(message);

            dialog.findViewById(R.id.txt_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionSubmit();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * displayLoader runs first so the dialog field holds a loader for requestAllQuestionsSubmit's
     * onPreExecute and onPostExecute.
     */
    public void QuestionSubmit() {
        displayLoader();
        requestAllQuestionsSubmit();
    }

    /**
     * Sends every question with the student's answers off the main thread, then opens the result
     * screen with the returned scores. An empty or unparsable response, a false Status or an empty
     * Main array all end on the no-data image.
     */
    private void requestAllQuestionsSubmit() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                dialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String result = "";
                try {

                    JSONArray answers = new JSONArray();
                    // Uses the instance field j as the index; trim throws if any expected key is
                    // missing from a question map, and the catch then leaves result empty.
                    for (j = 0; j < AppController.examQuestionList.size(); j++) {

                        String QuestionAnswer = AppController.examQuestionList.get(j).get("QuestionAnswer").trim();
                        String Question = AppController.examQuestionList.get(j).get("Question").trim();
                        String OptionA = AppController.examQuestionList.get(j).get("OptionA").trim();
                        String OptionB = AppController.examQuestionList.get(j).get("OptionB").trim();
                        String OptionC = AppController.examQuestionList.get(j).get("OptionC").trim();
                        String OptionD = AppController.examQuestionList.get(j).get("OptionD").trim();
                        String OptionE = AppController.examQuestionList.get(j).get("OptionE").trim();
                        String OptionF = AppController.examQuestionList.get(j).get("OptionF").trim();
                        String QuestionAttemptedAnswer = AppController.examQuestionList.get(j).get("QuestionAttemptedAnswer").trim();
                        // Display time and marks are sent as the fixed values 0 and 1 for every
                        // question rather than the values loaded from the server.
                        String QuestionDisplayTime = "0";
                        String QuestionMarks = "1";
                        // SkipStatus is Y for each question that was displayed at least once and N
                        // otherwise.
                        String QuestionSkipStatus = AppController.examQuestionList.get(j).get("SkipStatus").trim();
                        String QImage = AppController.examQuestionList.get(j).get("QImage").trim();
                        String AImage = AppController.examQuestionList.get(j).get("AImage").trim();
                        String BImage = AppController.examQuestionList.get(j).get("BImage").trim();
                        String CImage = AppController.examQuestionList.get(j).get("CImage").trim();
                        String DImage = AppController.examQuestionList.get(j).get("DImage").trim();
                        String EImage = AppController.examQuestionList.get(j).get("EImage").trim();
                        String FImage = AppController.examQuestionList.get(j).get("FImage").trim();
                        String isImage = AppController.examQuestionList.get(j).get("isImage").trim();

                        // The answers go as data, and the service binds each value into its own SQL.
                        answers.put(new JSONObject().put("Question", Question).put("OptionA", OptionA).put("OptionB", OptionB)
                                .put("OptionC", OptionC).put("OptionD", OptionD).put("OptionE", OptionE).put("OptionF", OptionF)
                                .put("QuestionAnswer", QuestionAnswer).put("QuestionAttemptedAnswer", QuestionAttemptedAnswer)
                                .put("QuestionDisplayTime", QuestionDisplayTime).put("QuestionMarks", QuestionMarks).put("IsSeen", QuestionSkipStatus)
                                .put("QImage", QImage).put("AImage", AImage).put("BImage", BImage).put("CImage", CImage)
                                .put("DImage", DImage).put("EImage", EImage).put("FImage", FImage).put("isImage", isImage));
                    }
                    // Array text with one object per question in list order, sent as the
                    // QuestionDetail form field.
                    QuestionDetail = answers.toString();
                    Log.e("QuestionDetail", QuestionDetail);
                    List<NameValuePair> nameValuePairs = new ArrayList<>();
                    nameValuePairs.add(new BasicNameValuePair("Student", ID));
                    nameValuePairs.add(new BasicNameValuePair("Exam", ExamID + ""));
                    // Subject holds the subject of the last loaded question, as set in
                    // getQuestionResult.
                    nameValuePairs.add(new BasicNameValuePair("Subject", Subject));
                    nameValuePairs.add(new BasicNameValuePair("QuestionDetail", QuestionDetail));

                    result = AppUtils.callWebServiceWithMultiParam(QuestionMainActivity.this, nameValuePairs, "SubmitQuestion", TAG);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showExceptionDialog(QuestionMainActivity.this);
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    dialog.dismiss();
                    // The cursor is reset and the list emptied before the response is parsed,
                    // whatever the outcome, so the answers are gone from memory once a response
                    // arrives.
                    curr_ques_position = 0;

                    AppController.examQuestionList.clear();
                    JSONObject jsonObj = new JSONObject(result);
                    // Expects Main and ExamDetail arrays, reading the first object of each; an
                    // empty ExamDetail with a non-empty Main throws and lands in the catch below.
                    if (jsonObj.getString("Status").equalsIgnoreCase("True")) {
                        JSONArray main = jsonObj.getJSONArray("Main");
                        JSONArray examdetail = jsonObj.getJSONArray("ExamDetail");
                        if (main.length() != 0) {
                            JSONObject objMain = main.getJSONObject(0);
                            // This local ExamID is the one returned by the server and shadows the
                            // field of the same name.
                            String ExamID = objMain.getString("ExamID");

                            JSONObject objExamDetail = examdetail.getJSONObject(0);
                            String Total = objExamDetail.getString("Total");
                            String Seen = objExamDetail.getString("Seen");
                            String UnSeen = objExamDetail.getString("UnSeen");
                            String RightAnswered = objExamDetail.getString("RightAnswered");
                            String Wrong = objExamDetail.getString("Wrong");
                            String TotalNumber = objExamDetail.getString("TotalNumber");
                            String Persantage = objExamDetail.getString("Persantage");
                            // All scores travel to the result screen as strings, exactly as the
                            // server returned them.
                            Intent i = new Intent(context, ResultAfterExamActivity.class);
                            i.putExtra("ExamID", ExamID);
                            i.putExtra("Total", Total);
                            i.putExtra("Seen", Seen);
                            i.putExtra("UnSeen", UnSeen);
                            i.putExtra("RightAnswered", RightAnswered);
                            i.putExtra("Wrong", Wrong);
                            i.putExtra("TotalNumber", TotalNumber);
                            i.putExtra("Persantage", Persantage);

                            // The result screen opens and this activity finishes, so back from the
                            // results does not return to the exam.
                            context.startActivity(i);
                            ((Activity) context).finish();

                        } else {
                            scroll.setVisibility(View.GONE);
                            main_linear.setVisibility(View.GONE);
                            exam_nodata.setVisibility(View.VISIBLE);
                            exam_nointernet.setVisibility(View.GONE);
                        }
                    } else {
                        scroll.setVisibility(View.GONE);
                        main_linear.setVisibility(View.GONE);
                        exam_nodata.setVisibility(View.VISIBLE);
                        exam_nointernet.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    scroll.setVisibility(View.GONE);
                    main_linear.setVisibility(View.GONE);
                    exam_nodata.setVisibility(View.VISIBLE);
                    exam_nointernet.setVisibility(View.GONE);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Redraws the six option backgrounds from the current question's saved flags: H plain, G
     * green, R red. Only one of the three tests can match each flag, and any other value leaves
     * that option's background unchanged.
     */
    public static void OptionBackgroungVisible() {
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsA").equalsIgnoreCase("H")) {
            backdrawable(ll_question_optiona, "H");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsA").equalsIgnoreCase("G")) {
            backdrawable(ll_question_optiona, "G");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsA").equalsIgnoreCase("R")) {
            backdrawable(ll_question_optiona, "R");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsB").equalsIgnoreCase("H")) {
            backdrawable(ll_question_optionb, "H");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsB").equalsIgnoreCase("G")) {
            backdrawable(ll_question_optionb, "G");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsB").equalsIgnoreCase("R")) {
            backdrawable(ll_question_optionb, "R");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsC").equalsIgnoreCase("H")) {
            backdrawable(ll_question_optionc, "H");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsC").equalsIgnoreCase("G")) {
            backdrawable(ll_question_optionc, "G");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsC").equalsIgnoreCase("R")) {
            backdrawable(ll_question_optionc, "R");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsD").equalsIgnoreCase("H")) {
            backdrawable(ll_question_optiond, "H");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsD").equalsIgnoreCase("G")) {
            backdrawable(ll_question_optiond, "G");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsD").equalsIgnoreCase("R")) {
            backdrawable(ll_question_optiond, "R");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsE").equalsIgnoreCase("H")) {
            backdrawable(ll_question_optione, "H");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsE").equalsIgnoreCase("G")) {
            backdrawable(ll_question_optione, "G");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsE").equalsIgnoreCase("R")) {
            backdrawable(ll_question_optione, "R");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsF").equalsIgnoreCase("H")) {
            backdrawable(ll_question_optionf, "H");
        }
        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsF").equalsIgnoreCase("G")) {
            backdrawable(ll_question_optionf, "G");
        }

        if (AppController.examQuestionList.get(curr_ques_position).get("BackgroundStsF").equalsIgnoreCase("R")) {
            backdrawable(ll_question_optionf, "R");
        }
    }

    /**
     * Paints ll_option green for G, red for R and with the plain rounded background for anything
     * else, comparing without regard to case. Drawables are loaded through the static context.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static void backdrawable(LinearLayout ll_option, String ans) {
        if (ans.equalsIgnoreCase("G")) {
            // Devices below Jelly Bean use the older setBackgroundDrawable; later ones use
            // setBackground.
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                ll_option.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_round_home_green));
            } else {
                ll_option.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_round_home_green));
            }
        } else if (ans.equalsIgnoreCase("R")) {
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                ll_option.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_round_home_red));
            } else {
                ll_option.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_round_home_red));
            }
        } else {
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                ll_option.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_round_home));
            } else {
                ll_option.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_round_home));
            }
        }
    }

    /**
     * Slides options A, C and E in one direction and B, D and F in the other, so neighbouring
     * options enter from opposite sides.
     */
    public static void animTextview() {
        RunAnimation(tv_question_optiona);
        RunAnimation(tv_question_optionc);
        RunAnimation(tv_question_optione);

        RunAnimation2(tv_question_optionb);
        RunAnimation2(tv_question_optiond);
        RunAnimation2(tv_question_optionf);


    }

    /**
     * Shows the question image container and all six option image containers; individual
     * ImageViews inside them are shown or hidden separately by ImageDisplayOrNot.
     */
    public static void isImageVisible() {
        ll_question_img.setVisibility(View.VISIBLE);
        ll_optiona_img.setVisibility(View.VISIBLE);
        ll_optionb_img.setVisibility(View.VISIBLE);
        ll_optionc_img.setVisibility(View.VISIBLE);
        ll_optiond_img.setVisibility(View.VISIBLE);
        ll_optione_img.setVisibility(View.VISIBLE);
        ll_optionf_img.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the question image container and all six option image containers together.
     */
    public static void isImageGone() {
        ll_question_img.setVisibility(View.GONE);
        ll_optiona_img.setVisibility(View.GONE);
        ll_optionb_img.setVisibility(View.GONE);
        ll_optionc_img.setVisibility(View.GONE);
        ll_optiond_img.setVisibility(View.GONE);
        ll_optione_img.setVisibility(View.GONE);
        ll_optionf_img.setVisibility(View.GONE);
    }


    /**
     * Shows all image containers when isImage is Y in any letter case and hides them otherwise,
     * then shows each ImageView only when its address is non-empty. With isImage not Y the
     * containers stay hidden even when addresses exist.
     */
    public static void ImageDisplayOrNot(int currentpage) {

        if (AppController.examQuestionList.get(currentpage).get("isImage").equalsIgnoreCase("Y")) {
            isImageVisible();
        } else {
            isImageGone();
        }

        if (!AppController.examQuestionList.get(currentpage).get("QImage").equalsIgnoreCase("")) {
            // Picasso loads the image in the background and sets it on the view when it arrives,
            // so the view is made visible before the picture appears.
            Picasso.with(context).load(AppController.examQuestionList.get(currentpage).get("QImage")).into(iv_question);
            iv_question.setVisibility(View.VISIBLE);
        } else {
            iv_question.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(currentpage).get("AImage").equalsIgnoreCase("")) {
            Picasso.with(context).load(AppController.examQuestionList.get(currentpage).get("AImage")).into(iv_question_optiona);
            iv_question_optiona.setVisibility(View.VISIBLE);
        } else {
            iv_question_optiona.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(currentpage).get("BImage").equalsIgnoreCase("")) {
            Picasso.with(context).load(AppController.examQuestionList.get(currentpage).get("BImage")).into(iv_question_optionb);
            iv_question_optionb.setVisibility(View.VISIBLE);
        } else {
            iv_question_optionb.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(currentpage).get("CImage").equalsIgnoreCase("")) {
            Picasso.with(context).load(AppController.examQuestionList.get(currentpage).get("CImage")).into(iv_question_optionc);
            iv_question_optionc.setVisibility(View.VISIBLE);
        } else {
            iv_question_optionc.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(currentpage).get("DImage").equalsIgnoreCase("")) {
            Picasso.with(context).load(AppController.examQuestionList.get(currentpage).get("DImage")).into(iv_question_optiond);
            iv_question_optiond.setVisibility(View.VISIBLE);
        } else {
            iv_question_optiond.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(currentpage).get("EImage").equalsIgnoreCase("")) {
            Picasso.with(context).load(AppController.examQuestionList.get(currentpage).get("EImage")).into(iv_question_optione);
            iv_question_optione.setVisibility(View.VISIBLE);
        } else {
            iv_question_optione.setVisibility(View.GONE);
        }

        if (!AppController.examQuestionList.get(currentpage).get("FImage").equalsIgnoreCase("")) {
            Picasso.with(context).load(AppController.examQuestionList.get(currentpage).get("FImage")).into(iv_question_optionf);
            iv_question_optionf.setVisibility(View.VISIBLE);
        } else {
            iv_question_optionf.setVisibility(View.GONE);
        }
    }

    /**
     * Hides each option row that has neither text nor image; it never makes a row visible, and
     * displayquestionada sets the final visibility from the text afterwards.
     */
    public static void showhideall(int currentpage) {
        if (AppController.examQuestionList.get(currentpage).get("OptionA").equalsIgnoreCase("") &&
                AppController.examQuestionList.get(currentpage).get("AImage").equalsIgnoreCase("")) {
            ll_question_optiona.setVisibility(View.GONE);
        }
        if (AppController.examQuestionList.get(currentpage).get("OptionB").equalsIgnoreCase("") &&
                AppController.examQuestionList.get(currentpage).get("BImage").equalsIgnoreCase("")) {
            ll_question_optionb.setVisibility(View.GONE);
        }

        if (AppController.examQuestionList.get(currentpage).get("OptionC").equalsIgnoreCase("") &&
                AppController.examQuestionList.get(currentpage).get("CImage").equalsIgnoreCase("")) {
            ll_question_optionc.setVisibility(View.GONE);
        }
        if (AppController.examQuestionList.get(currentpage).get("OptionD").equalsIgnoreCase("") &&
                AppController.examQuestionList.get(currentpage).get("DImage").equalsIgnoreCase("")) {
            ll_question_optiond.setVisibility(View.GONE);
        }
        if (AppController.examQuestionList.get(currentpage).get("OptionE").equalsIgnoreCase("") &&
                AppController.examQuestionList.get(currentpage).get("EImage").equalsIgnoreCase("")) {
            ll_question_optione.setVisibility(View.GONE);
        }
        if (AppController.examQuestionList.get(currentpage).get("OptionF").equalsIgnoreCase("") &&
                AppController.examQuestionList.get(currentpage).get("FImage").equalsIgnoreCase("")) {
            ll_question_optionf.setVisibility(View.GONE);
        }
    }

    // Keeps the exam task in front when the activity is paused
    @Override
    protected void onPause() {
        // Every pause asks the system to bring this task back to the front, so leaving the exam
        // through another app returns to it straight away.
        super.onPause();
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.moveTaskToFront(getTaskId(), 0);
    }


    /**
     * Home is reported as handled and back is routed to onBackPressed, which only offers the
     * finish confirmation; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates and shows a new non-cancelable, untitled loader with a transparent window, replacing
     * whatever the dialog field held before. Both network tasks show and dismiss this field.
     */
    private void displayLoader() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading_alert);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * True whenever the system reports an active network; it does not test that the server is
     * reachable.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null);
    }

    /**
     * Stops the current countdown, resets pStatus and moves to the following question; on the last
     * question only a toast appears. The option handlers call this one second after an answer.
     */
    public void next() {
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
        pStatus = 0;
        if (AppController.examQuestionList.size() - 1 > curr_ques_position) {
            curr_ques_position = curr_ques_position + 1;
            displayquestionada(curr_ques_position);
        } else {
            Toasty.info(QuestionMainActivity.this, "This is Last Question !!", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * The countdown is stopped and pStatus reset when the activity comes back after being stopped.
     */
    @Override
    protected void onRestart() {
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
        pStatus = 0;
        super.onRestart();
    }
}
