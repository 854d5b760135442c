/*
 * Shows the app name and the installed version name in one text view, filled in through the about
 * string resource.
 */
package fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmevik.RAL_Colour_Checker.R;

public class AboutFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        TextView aboutText = (TextView) inflater.inflate(R.layout.fragment_text, container, false);
        try
        {
            // The version name comes from this app's own package info; if the package manager
            // cannot find it, the text view is returned without the about text.
            String versionName = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
            aboutText.setText(getString(R.string.about, getString(R.string.app_name), versionName));
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return aboutText;
    }
}
