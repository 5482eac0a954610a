package com.melmebex.speaker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.melmebex.MyListDAOImpl;
import com.melmebex.PersonDetailFragment;

/**
 * Shows one speaker, read from the "arg_detail" argument (Gson JSON of a SpeakerModel; none when
 * opened from the home list), and adds the speaker to My Speakers or removes them.
 */
public class SpeakerDetailFragment extends PersonDetailFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The argument must be Gson JSON of a SpeakerModel whose field names match, or the fields
		// read back null.
		SpeakerModel speaker = new Gson().fromJson(getArguments().getString("arg_detail"), SpeakerModel.class);
		// My Speakers is the table tb_my_speakers keyed by speaker_id.
		return showPerson(inflater, container, new MyListDAOImpl(getActivity(), "tb_my_speakers", "speaker_id"),
				speaker.getSpeakerId(), speaker.getSpeakerName(), speaker.getSpeakerLastName(),
				speaker.getSpeakerTitle(), speaker.getSpeakerComapnyName(), speaker.getSpeakerBio());
	}
}
