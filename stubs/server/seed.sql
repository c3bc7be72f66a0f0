-- The web service stand-in's tables and their first rows (stubs/server/stubserver/WebService.java).
CREATE TABLE Course(CourseID INT PRIMARY KEY, CourseIconImage VARCHAR(200), CourseName VARCHAR(100));
CREATE TABLE Exam(ExamID INT PRIMARY KEY, CourseID INT, ExamName VARCHAR(100), ExamIconImage VARCHAR(200),
    ExamDescription VARCHAR(500), isExamFree VARCHAR(1));
CREATE TABLE Question(QuestionID INT PRIMARY KEY, Exam INT, Subject INT, Question VARCHAR(1000),
    OptionA VARCHAR(500) DEFAULT '', OptionB VARCHAR(500) DEFAULT '', OptionC VARCHAR(500) DEFAULT '',
    OptionD VARCHAR(500) DEFAULT '', OptionE VARCHAR(500) DEFAULT '', OptionF VARCHAR(500) DEFAULT '',
    QuestionAnswer VARCHAR(1), QuestionDisplayTime INT DEFAULT 30, QuestionMarks INT DEFAULT 1, isImage VARCHAR(1) DEFAULT 'N',
    QImage VARCHAR(200) DEFAULT '', AImage VARCHAR(200) DEFAULT '', BImage VARCHAR(200) DEFAULT '', CImage VARCHAR(200) DEFAULT '',
    DImage VARCHAR(200) DEFAULT '', EImage VARCHAR(200) DEFAULT '', FImage VARCHAR(200) DEFAULT '');
CREATE TABLE M_EmployeeAttempedQuestions(AttemptID BIGINT AUTO_INCREMENT PRIMARY KEY, EmpID INT, Subject INT, Exam INT,
    Question VARCHAR(1000), OptionA VARCHAR(500), OptionB VARCHAR(500), OptionC VARCHAR(500), OptionD VARCHAR(500),
    OptionE VARCHAR(500), OptionF VARCHAR(500), QuestionAnswer VARCHAR(1), QuestionAttemptedAnswer VARCHAR(1),
    QuestionDisplayTime INT, QuestionMarks INT, IsSeen VARCHAR(1), QImage VARCHAR(300), AImage VARCHAR(300),
    BImage VARCHAR(300), CImage VARCHAR(300), DImage VARCHAR(300), EImage VARCHAR(300), FImage VARCHAR(300),
    isImage VARCHAR(1), ActiveStatus VARCHAR(1) DEFAULT 'Y');
CREATE TABLE Subject(SID INT AUTO_INCREMENT PRIMARY KEY, SubjectName VARCHAR(100), SubjectDescription VARCHAR(2000),
    SubImage VARCHAR(200), SubjectViews INT DEFAULT 0, SubjectLikes INT DEFAULT 0, IsShowOnWebsite VARCHAR(1));
CREATE TABLE SubjectComment(SCID INT AUTO_INCREMENT PRIMARY KEY, SubjectID INT, Name VARCHAR(100), EmailID VARCHAR(100),
    CommentSection VARCHAR(2000), RTS VARCHAR(20) DEFAULT FORMATDATETIME(CURRENT_TIMESTAMP, 'dd-MM-yyyy HH:mm'));
CREATE TABLE Blog(BID INT PRIMARY KEY, BlogDate VARCHAR(20), BlogTitle VARCHAR(200), BlogImage VARCHAR(200),
    BlogText VARCHAR(5000), BlogViews INT DEFAULT 0, CommentCount INT DEFAULT 0, BlogLike INT DEFAULT 0);
CREATE TABLE Syllabus(ID INT PRIMARY KEY, SessionName VARCHAR(50), ExamName VARCHAR(100), URL VARCHAR(200));
CREATE TABLE Payment(RefNo INT AUTO_INCREMENT(100001) PRIMARY KEY, Student VARCHAR(20), Amount VARCHAR(10),
    FullRequest VARCHAR(2000), DeviceID VARCHAR(100), ResponseType VARCHAR(1), FullResponse VARCHAR(2000),
    response_code VARCHAR(10), response_message VARCHAR(200), payment_channel VARCHAR(50), payment_mode VARCHAR(50),
    cardmasked VARCHAR(30), transaction_id VARCHAR(50));

INSERT INTO Course VALUES (1, 'course bsc.png', 'B.Sc Nursing'), (2, 'course gnm.png', 'GNM');
INSERT INTO Exam VALUES
    (1, 1, 'Anatomy Test 1', 'exam.png', 'Bones, joints and muscles', 'F'),
    (2, 1, 'Anatomy Test 2', 'exam.png', 'Organs and systems', 'P'),
    (3, 2, 'Fundamentals of Nursing', 'exam.png', 'Basic nursing care', 'F');
INSERT INTO Question(QuestionID, Exam, Subject, Question, OptionA, OptionB, OptionC, OptionD, OptionE, OptionF, QuestionAnswer, isImage, QImage, EImage) VALUES
    (1, 1, 1, 'How many bones are there in the adult human body?', '206', '201', '212', '195', '', '', 'A', 'N', '', ''),
    (2, 1, 1, 'Which is the longest bone of the body?', 'Tibia', 'Femur', 'Humerus', 'Fibula', 'Radius', 'Ulna', 'B', 'N', '', ''),
    (3, 1, 1, 'Which bone is shown?', 'Skull', 'Rib', 'Pelvis', 'Femur', 'Humerus', '', 'D', 'Y', 'femur.png', 'humerus.png'),
    (4, 2, 1, 'Which organ produces insulin?', 'Liver', 'Pancreas', 'Spleen', 'Kidney', '', '', 'B', 'N', '', ''),
    (5, 3, 2, 'The normal adult pulse rate per minute is', '40 to 60', '60 to 100', '100 to 140', '140 to 180', '', '', 'B', 'N', '', ''),
    (6, 3, 2, 'Hand washing should last at least', '5 seconds', '20 seconds', '', '', '', '', 'B', 'N', '', '');
INSERT INTO Subject(SubjectName, SubjectDescription, SubImage, SubjectViews, SubjectLikes, IsShowOnWebsite) VALUES
    ('Anatomy', '<b>Anatomy</b> is the study of the structure of the body.', 'SubjectImage/anatomy.png', 12, 4, 'Y'),
    ('Physiology', 'How the body <i>works</i>.', 'SubjectImage/physiology.png', 7, 2, 'Y'),
    ('Microbiology', 'Micro-organisms and infection control.', 'SubjectImage/microbiology.png', 0, 0, 'N');
INSERT INTO SubjectComment(SubjectID, Name, EmailID, CommentSection, RTS) VALUES
    (1, 'Asha', 'asha@example.com', 'Very helpful notes.', '01-12-2026 10:15'),
    (2, 'Ravi', 'ravi@example.com', 'Please add more diagrams.', '03-12-2026 18:40');
INSERT INTO Blog VALUES
    (1, '05-12-2026', 'Preparing for the <b>AIIMS</b> nursing exam', 'BlogImage/exam-tips.png',
        '<p>Start with the syllabus, then take a mock test every week #until you score 80%.</p>', 25, 2, 9),
    (2, '10-12-2026', 'Ten facts about the heart', 'BlogImage/heart.png', '<p>The heart beats about 100,000 times a day.</p>', 8, 0, 3);
INSERT INTO Syllabus VALUES
    (1, '2026-27', 'B.Sc Nursing First Year', 'PPTUpload/bsc-first-year.pdf'),
    (2, '2026-27', 'GNM First Year', 'PPTUpload/gnm-first-year.pdf');
