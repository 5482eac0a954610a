/*
 * Inflates the detail layout, then fills its title with the exhibitor's name and its text with the
 * booth line.
 */
package com.melmebex.exhibitor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melmebex.BaseFragment;
import com.melmebex.R;

/**
 * One exhibitor: its name and booth, from the "arg_detail" JSON or else the exhibitor last chosen.
 */
public class ExhibitorDetailFragment extends BaseFragment {

    /**
     * Static, so every instance shares it; it is read only when the arguments carry no
     * "arg_detail", and then it must already be set.
     */
    public static ExhibitorModel exhibitorModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail_text, container, false);
        String detail = getArguments().getString("arg_detail");
        // Gson maps the JSON keys onto ExhibitorModel's fields. For example,
        // {"exhibitorName":"Hall A Foods","exhibitorBooth":"12"} shows that name, with "12" in the
        // exhibitor_booth text.
        ExhibitorModel model = detail != null ? new Gson().fromJson(detail, ExhibitorModel.class) : exhibitorModel;
        ((TextView) rootView.findViewById(R.id.detail_title)).setText(model.getExhibitorName());
        ((TextView) rootView.findViewById(R.id.detail_text)).setText(getString(R.string.exhibitor_booth, model.getExhibitorBooth()));
        return rootView;
    }
}
