/*
 * Lists free resources by heading and lets each row either open its document remotely or fetch it
 * to local storage. The View row starts RemotePDFActivity with the full URL. The download row
 * first looks for a saved copy in the app folder on external storage and opens it in an installed
 * PDF viewer; otherwise it starts a DownloadFreeresource task. That task streams the file into the
 * same folder behind a progress dialog, then passes its result to alertDialog and a toast, with
 * str_filename written by both the click handler and the task.
 */
package in.selbevio.nursingwrold.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import in.selbevio.nursingwrold.NursingWorld;
import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.RemotePDFActivity;
import in.selbevio.nursingwrold.exam.AppUtils;
import in.selbevio.nursingwrold.model.FreeRecData;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class FreeRecAdapter extends RecyclerView.Adapter<FreeRecAdapter.ViewHolder> {
    private List<FreeRecData> freeRecData;
    private Context context;
    /**
     * Shared by the download click handler and DownloadFreeresource. Each download tap sets it to
     * the full URL, and a download that reaches its output step replaces it with the
     * AppFolder-relative path before it is handed to alertDialog.
     */
    String str_filename;

    /**
     * Keeps a reference to the caller's list, not a copy, so later edits to that list appear only
     * after the owner notifies the adapter.
     */
    public FreeRecAdapter(List<FreeRecData> list_data, Context context) {
        this.freeRecData = list_data;
        this.context = context;
    }


    @Override
    public FreeRecAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_resource_list, parent, false);
        return new FreeRecAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Captured as a final local so the two listeners set below act on the item bound now;
        // rebinding the holder installs fresh listeners for the new item.
        final FreeRecData listData = freeRecData.get(position);

        // The heading is parsed as HTML, so tags in it render instead of showing as text.
        holder.Heading.setText(Html.fromHtml(listData.getHeading()));

        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // open the local copy if a PDF viewer exists, otherwise download the file
                String pdfurl= NursingWorld.imageurl1+listData.getURL();
                str_filename = pdfurl;
                // Removes every "PPTUpload/" from the stored path to get the local name, e.g.
                // "PPTUpload/notes.pdf" becomes "notes.pdf", checked at <external
                // storage>/<AppFolder>/notes.pdf. The download task names its file by the text
                // after the URL's last slash, which gives the same name for such a path, so a
                // finished download is found here on the next tap.
                String fn= listData.getURL().replaceAll("PPTUpload/","");
                String path=Environment.getExternalStorageDirectory()+File.separator+ context.getString(R.string.AppFolder)+"/"+fn;

                Log.e("PDFURL1", path);

                File file = new File(path);
                PackageManager packageManager = context.getPackageManager();
                Intent testIntent = new Intent(Intent.ACTION_VIEW);
                testIntent.setType("application/pdf");
                // An empty result means no activity accepts ACTION_VIEW for application/pdf, and
                // then the download branch runs even if the file is already saved.
                List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);

                if (list.size() > 0 && file.isFile()) {

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    context.startActivity(intent);
                } else {

                    // A new task is built per tap because an AsyncTask instance can execute only
                    // once; doInBackground reads the first argument as the URL to fetch.
                    new FreeRecAdapter.DownloadFreeresource().execute(pdfurl, "maven.pdf");
                }
            }
        });

        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same prefixed URL the download path builds, in RemotePDFActivity under
                // the PDFURL extra, without touching local storage.
                Intent i = new Intent(context, RemotePDFActivity.class);
                i.putExtra("PDFURL", NursingWorld.imageurl1 + listData.getURL());
                context.startActivity(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        return freeRecData.size();
    }


    /**
     * Looks up the heading text and the two tappable layouts from free_resource_list; the field
     * named View holds the layout whose id is View.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView Heading;
        private LinearLayout download, View;

        public ViewHolder(View itemView) {
            super(itemView);

            Heading = itemView.findViewById(R.id.Heading);
            download = itemView.findViewById(R.id.download);
            View = itemView.findViewById(R.id.View);


        }
    }


    /**
     * Downloads f_url[0] into the AppFolder folder under external storage while showing
     * progress. Returns the saved absolute path on success, or a fixed message on any failure.
     */
    public class DownloadFreeresource extends AsyncTask<String, String, String> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute; it is not cancelable, so the
         * user waits until the task ends either way.
         */
        private ProgressDialog progressDialog;
        private String fileName;
        private String folder;
        private boolean isDownloaded;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground; the horizontal style shows the 0-100
            // value that onProgressUpdate sets.
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }


        @Override
        protected String doInBackground(String... f_url) {
            int count;

            try {
                URL url = new URL(f_url[0]);
                // This connection is used only to read the content length; the bytes come from
                // url.openStream(), which opens its own connection.
                URLConnection connection = url.openConnection();
                connection.connect();

                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lengthOfFile = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);

                // Output stream
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());
                // The folder matches the one the download click checks, and mkdirs creates it with
                // any missing parents when absent.
                folder = Environment.getExternalStorageDirectory() + File.separator + context.getString(R.string.AppFolder) + "/";
                str_filename = context.getString(R.string.AppFolder) + "/" + fileName;
                File pdfFile = new File(folder);

                if (!pdfFile.exists()) {
                    pdfFile.mkdirs();
                }
                OutputStream output = new FileOutputStream(folder + fileName);

                byte data[] = new byte[1024];

                long total = 0;

                // Copies in 1024-byte chunks until read returns -1. total is a long, so total *
                // 100 is computed in long arithmetic; e.g. 512 of 2048 bytes gives 51200 / 2048 =
                // 25, published as "25".
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    Log.d("TAG", "Progress: " + (int) ((total * 100) / lengthOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

                // On success returns the absolute saved path, which alertDialog recognises as an
                // existing file.
                return folder + fileName;

            } catch (Exception e) {
                // Any exception from connecting, creating the folder or copying ends here, and the
                // method falls through to the fixed message below.
                Log.e("Error: ", e.getMessage());
            }
            return "Something went wrong";
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }


        /**
         * Runs on the UI thread with either the saved path or the failure text, and both the
         * dialog and the toast show that same message.
         */
        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog after the file was downloaded
            progressDialog.dismiss();

            FreeRecAdapter.alertDialog(context, message, str_filename);
            // Display File path after downloading
            Toast.makeText(context.getApplicationContext(),
                    message, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shows the completion dialog, or the error when the download failed. Its Open button is
     * hidden, so only Ok can be tapped. A failure
     * while building the dialog is only printed, and the caller's toast still appears.
     */
    public static void alertDialog(final Context context, final String message, String str_filename) {


        try {

            // AppUtils.createDialog supplies the dialog whose layout holds txt_DialogTitle,
            // txt_submit and txt_cancel, which are looked up below.
            final Dialog dialog = AppUtils.createDialog(context, false);
            TextView txt_DialogTitle = dialog.findViewById(R.id.txt_DialogTitle);
            // A failed download passes its error text instead of a saved file's path.
            txt_DialogTitle.setText(new File(message).isFile() ? "Your file completed download and view from file manager!!" : message);
            TextView submitBtn = dialog.findViewById(R.id.txt_submit);
            submitBtn.setText("Open");
            submitBtn.setVisibility(View.GONE);
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.e("PDFURL2", message);

                    // If shown, Open treats message as a local path and opens it only when a PDF
                    // viewer exists and the file is present, otherwise it toasts; the dialog is
                    // dismissed in both cases.
                    File file1 = new File(message);

                    PackageManager packageManager = context.getPackageManager();
                Intent testIntent = new Intent(Intent.ACTION_VIEW);
                testIntent.setType("application/pdf");
                List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);

                if (list.size() > 0 && file1.isFile()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file1), "application/pdf");
                    context.startActivity(intent);
                } else {

                    Toast.makeText(context, "PDF Reader not available !!", Toast.LENGTH_SHORT).show();

                }

                    dialog.dismiss();
                }
            });
            TextView cancleBtn = dialog.findViewById(R.id.txt_cancel);
            cancleBtn.setText("Ok");
            // Ok only dismisses the dialog, and an exception from dismiss is printed instead of
            // thrown.
            cancleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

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


}
