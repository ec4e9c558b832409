/*
 * Base activity for the app's screens, giving shared helpers for a toolbar with a custom title
 * view, a connectivity check through ConnectionDetector1 and a single blocking progress dialog.
 * Subclasses call setToolbarData1 after setting their layout, and the toolbar's home button is
 * handled here by finishing the activity.
 */
package tools.videoplayforiphone.com.Ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;

import mobile.tools.videoplayer.maxvideoplayer.R;

import tools.videoplayforiphone.com.Extra1.ConnectionDetector1;
import tools.videoplayforiphone.com.widgets1.CustomTextView;

public class BaseActivity1 extends AppCompatActivity
{

    public static final String PRODUCT_ID = "videoplayer1";
    private Toolbar toolbar;
    public CustomTextView tvTital;
    ConnectionDetector1 cd;
    Boolean isInternetPresent = false;
    private ProgressDialog progressDialog;

    /**
     * Call after setContentView, since the layout must contain the toolbar and its title view. The
     * title is a string resource id; showBackArrow shows or hides the back arrow.
     */
    public void setToolbarData1(int title, boolean showBackArrow)
    {
        toolbar = findViewById(R.id.toolbar);
        tvTital = toolbar.findViewById(R.id.tv_tital);
        tvTital.setText(getResources().getString(title));
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the text is shown in tvTital instead; the back icon
        // is set even when the arrow is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        if (showBackArrow)
        {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else
        {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    public boolean isInternetConnected()
    {
        // A new ConnectionDetector1 is made on each call, and the result is also kept in
        // isInternetPresent.
        cd = new ConnectionDetector1(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        return isInternetPresent;
    }

    /**
     * The dialog is created once and reused, so later calls only change its message, which is a
     * string resource id.
     */
    public void showProgressDialog(int message)
    {
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            // The dialog is not cancelable, outside touches don't close it and the key listener
            // swallows back, so only hideProgressDialog closes it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
            {

                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
                {
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        return true;
                    }
                    return false;
                }
            });
        }

        progressDialog.setMessage(getString(message));
        progressDialog.show();
    }

    public void hideProgressDialog()
    {
        // Does nothing if showProgressDialog was never called.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Reports whether a package is installed by asking PackageManager for its info; a
     * NameNotFoundException means it is not.
     */
    private boolean appInstalledOrNot(String packageName)
    {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try
        {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's home arrow finishes the activity, and the call still falls through to
            // the superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
