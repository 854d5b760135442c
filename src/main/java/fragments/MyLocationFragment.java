/*
 * Shows the last known GPS fix as latitude and longitude, or a notice while asking for location
 * permission. The text is set only when the view is created, so a granted permission or new fix
 * shows once the fragment is created again.
 */
package fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelmevik.RAL_Colour_Checker.R;

public class MyLocationFragment extends Fragment
{
    @Override
    @SuppressLint("MissingPermission")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        TextView locationText = (TextView) inflater.inflate(R.layout.fragment_text, container, false);
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            locationText.setText("Location permission is needed to show your location.");
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return locationText;
        }
        LocationManager locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        // This returns the provider's cached fix without waiting for a new one, and null when it
        // has none.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        locationText.setText(location == null ? "No location is known yet."
                : "Latitude: " + location.getLatitude() + "\nLongitude: " + location.getLongitude());
        return locationText;
    }
}
