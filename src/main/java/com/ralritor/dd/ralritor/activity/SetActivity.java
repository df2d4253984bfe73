/*
 * Shows the settings screen: the app version, a company name read from manifest metadata, and rows
 * that open the password-change and feedback screens. Tapping the update view fetches a version
 * JSON through the shared Http singleton. UpdataVersion compares it with the installed version and
 * either shows a toast or offers an upgrade dialog. Accepting the dialog downloads the APK on a
 * worker thread into external storage, with a progress dialog. It checks that the APK's package
 * name and signatures match the installed app, and only then hands the file to the system
 * installer.
 */
package com.ralritor.dd.ralritor.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SetActivity extends BaseActivity implements View.OnClickListener, NavigationBarFragment.DDNavigationBarListener {
    /**
     * ButterKnife fills these three fields when bind runs in onCreate, so they stay null until
     * then.
     */
    @Bind(R.id.set_version)
    TextView setVersion;
    @Bind(R.id.set_name)
    TextView setName;
    @Bind(R.id.update)
    TextView update;
    private RelativeLayout changePwd;
    private RelativeLayout feedBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // bind must run before initView, which writes the version name into setVersion.
        ButterKnife.bind(this);
        addTitle();
        initView();
        // The update entry is made visible only when the package name contains this substring;
        // otherwise it keeps its layout setting.
        if (getPackageName().contains("zhongka")) {
            update.setVisibility(View.VISIBLE);
        }
        //获取接包方名字
        try {
            // GET_META_DATA is needed for ai.metaData to be filled; COMPANY_NAME is read from the
            // application's meta-data entries in the manifest.
            ApplicationInfo ai = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String company = bundle.getString("COMPANY_NAME");
            setName.setText(company);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void addTitle() {
        addFragment(R.id.user_set_title, NavigationBarFragment.newInstance(null, getString(R.string.set), 0, 0));
    }

    private void initView() {
        changePwd = (RelativeLayout) findViewById(R.id.user_set_changepwd);
        feedBack = (RelativeLayout) findViewById(R.id.user_set_feedback);
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            setVersion.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both rows share this activity as listener, and onClick tells them apart by view id; any
        // other id falls through to default and does nothing.
        changePwd.setOnClickListener(this);
        feedBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_set_changepwd:
                startActivity(new Intent(this, UpdatePwdActivity.class));
                break;
            case R.id.user_set_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }

    @OnClick(R.id.update)
    public void onViewClicked() {
        updataVersion();
    }

    /**
     * The callback is set on the shared Http instance just before the request, so the response
     * reaches UpdataVersion; an empty parameter map is passed.
     */
    private void updataVersion() {
        Http http = Http.getInstance();
        http.setCallback(new UpdataVersion());
        http.get(this, "https://mobile-cdn.example/app/version.json", new HashMap<String, Object>());
    }

    /**
     * The negative button has no listener, so cancelling only closes the dialog; just the positive
     * button starts the download of apkUrl.
     */
    private void showDialogUpdate(final String apkUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本升级").setIcon(R.mipmap.ic_launcher).setMessage("发现新版本！请及时更新").setPositiveButton("确定", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadNewVersionProgress(apkUrl);
                    }
                }).setNegativeButton("取消", null);
        builder.create().show();
    }

    private void loadNewVersionProgress(final String uri) {
        final ProgressDialog pd;
        pd = new ProgressDialog(this);
        // The horizontal style gives a determinate bar, whose max and progress getFileFromServer
        // sets in bytes.
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    // The download and file writes run on this worker thread, because Android
                    // forbids network access on the main thread.
                    File file = getFileFromServer(uri, pd);
                    sleep(3000);
                    // A null file (storage not mounted), or an APK whose package name or
                    // signatures differ, is deleted when present and turned into a
                    // SecurityException. That exception lands in the catch below and shows the
                    // failure toast instead of installing.
                    if (!hasAppSignature(file)) {
                        if (file != null) {
                            file.delete();
                        }
                        throw new SecurityException("APK package or signature does not match the installed app");
                    }
                    installApk(file);
                    pd.dismiss();
                } catch (Exception e) {
                    // Toast must be shown on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_LONG).show();
                        }
                    });
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Returns true only when the archive parses, carries signatures, declares this app's package
     * name, and has a signature array equal to the installed one. Arrays.equals compares element
     * by element with Signature.equals, so count and order must both match.
     */
    private boolean hasAppSignature(File file) {
        if (file == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //安装应用
    protected void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The APK goes out as a file Uri with the package-archive MIME type, so the VIEW intent is
        // handled by the system package installer.
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Returns the downloaded file, or null when external storage is not mounted; connection and
     * read failures propagate to the caller as exceptions.
     */
    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            long currentTimeMillis = System.currentTimeMillis();
            // Prefixing the current time in milliseconds gives each download its own file name in
            // the storage root.
            File file = new File(Environment.getExternalStorageDirectory(), currentTimeMillis + "updata.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            try {
                // Copies in chunks of up to 1024 bytes. total is the running byte count: after
                // three full reads it is 3072, and each step moves the bar.
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    //获取当前下载量
                    pd.setProgress(total);
                }
            } catch (Exception e) {
                // A failed copy removes the partial file before rethrowing, so no truncated APK
                // stays behind; finally still closes both streams and the connection.
                file.delete();
                throw e;
            } finally {
                fos.close();
                bis.close();
                is.close();
                conn.disconnect();
            }
            return file;
        } else {
            return null;
        }
    }

    /**
     * Handles the version JSON; errors passed to setWebException are ignored here.
     */
    private class UpdataVersion implements Http.Callback {
        @Override
        public void setWebException(WebException webException) {

        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                // Dots are stripped from both versions before an exact string comparison. For
                // example, "1.2.3" and "1.2.3" both become "123" and count as current. Any other
                // value, older or newer, opens the upgrade dialog.
                String newVersion = response.optString("verison").replace(".", "");
                // Backslashes are removed so that an escaped address containing "\/" becomes a
                // plain URL before it is downloaded.
                String uri = response.getString("apk").replace("\\", "");
                String localVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.replace(".", "");
                if (newVersion.equals(localVersion)) {
                    ToastUtil.show(SetActivity.this, "当前已经是最新版本");
                } else {
                    showDialogUpdate(uri);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
