/*
 * Fills the home screen's colour list from the ral_classic.csv asset, turning each line into a
 * ColorModel and an inflated row that is appended to colorList. An IOException stops reading and
 * keeps the rows added so far.
 */
package fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmevik.RAL_Colour_Checker.Models.ColorModel;
import com.pelmevik.RAL_Colour_Checker.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class HomeFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ViewGroup colorList = view.findViewById(R.id.colorList);
        // One "number,name,hex code" line a colour, the hex code without its "#".
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireContext().getAssets().open("ral_classic.csv"))))
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                // A line with fewer than three fields throws ArrayIndexOutOfBoundsException and an
                // invalid hex code makes Color.parseColor throw IllegalArgumentException; only
                // IOException is caught below.
                String[] fields = line.split(",");
                // For the line "9999,Sample,112233" the row shows "RAL 9999", "Sample" and
                // "#112233" over a swatch of colour 0xFF112233.
                ColorModel color = new ColorModel("RAL " + fields[0], Color.parseColor("#" + fields[2]), fields[1], "#" + fields[2]);
                View row = inflater.inflate(R.layout.row_color, colorList, false);
                row.findViewById(R.id.colorSwatch).setBackgroundColor(color.getRgbColor());
                ((TextView) row.findViewById(R.id.ralNo)).setText(color.getRalNo());
                ((TextView) row.findViewById(R.id.colorName)).setText(color.getColorName());
                ((TextView) row.findViewById(R.id.colorHexCode)).setText(color.getColorHexCode());
                colorList.addView(row);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return view;
    }
}
