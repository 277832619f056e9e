/*
 * Second tour page, built on the framework Fragment. The kick-off button starts PostListActivity
 * and logs a "kick_off" event under category "tour". Creating the fragment logs the "tour/2"
 * screen. ButterKnife.bind on the inflated view connects the button to onKickOff.
 */
package sports.ru.rabona.presentation.view.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.presentation.view.activity.PostListActivity;

/**
 * Second and last tour page, a framework Fragment like OneTourFragment. Kick-off opens
 * PostListActivity and logs it under tour/2.
 */
public class TwoTourFragment extends Fragment {

    @OnClick(R.id.btnKickOff)
    void onKickOff() {
        // The activity is started first and the event is logged afterwards, with label "tour/2".
        startActivity(new Intent(getActivity(), PostListActivity.class));
        App.getInstance().getAnalytics().trackEvent("tour", "kick_off", "tour/2");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged in onCreate, so the screen is counted once per fragment instance, not each time
        // its view is rebuilt.
        App.getInstance().getAnalytics().trackScreen("tour/2");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.two_tour_fragment, container, false);
        // Binding after inflation is what routes btnKickOff's click to onKickOff.
        ButterKnife.bind(this, view);
        return view;
    }
}
