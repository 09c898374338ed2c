/*
 * Sign-up success screen that counts down about four seconds and then closes its activity. It
 * announces completion with a FinishLoginEvent, so subscribed screens such as step two also close.
 * The timer starts in onCreateView and is cancelled in onDestroyView. Tapping the back-to-main
 * text cancels the timer early and takes the same closing steps. The second argument decides
 * whether the event carries "1" or "0".
 */
package com.lanlevel.app.fragment.userinfo;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.event.FinishLoginEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.quyudu.app.R;

import org.greenrobot.eventbus.EventBus;

public class UserRegisterStep3Fragment extends BaseFrameFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    TextView tvSecond;
    TextView tvJump;
    TextView tvBackMain;

    private String mParam1;
    private String mParam2;

    private boolean hadIntercept;
    private TimeCount time;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment UserRegisterStep3Fragment.
     */
    public static UserRegisterStep3Fragment newInstance(String param1, String param2) {
        // Turns the static navigation flag on, but onCreate sets it back to false once this
        // fragment is created.
        PopActivity.gShowNavigationBar = true;
        titleResId = R.string.title_fragment_user_register_step3;
        topRightText = "";
        UserRegisterStep3Fragment fragment = new UserRegisterStep3Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public UserRegisterStep3Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        PopActivity.gShowNavigationBar = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_register_success, container, false);
        ButterKnife.inject(this, view);

        // The timer runs 4000 ms with a tick roughly every 1000 ms, so onTick shows a falling
        // seconds count and onFinish runs after about four seconds.
        time = new TimeCount(4000, 1000);
        time.start();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled here so that no tick writes to tvSecond after reset has cleared it, and
        // onFinish does not fire once the view is gone.
        if (time != null) {
            time.cancel();
            time = null;
        }
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The timer can outlive the attachment; without an activity there is nothing to finish
            // and no event is posted.
            if (getActivity() == null) return;
            getActivity().finish();
            // A type of "1" is passed through as "1"; any other value becomes "0".
            if (mParam2.equals("1")) {
                EventBus.getDefault().post(new FinishLoginEvent("OK", "1"));
            } else {
                EventBus.getDefault().post(new FinishLoginEvent("OK", "0"));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (getActivity() == null) return;
            if (getActivity().isFinishing()) return;
            // Integer division truncates, so for example 2990 ms left shows "2".
            tvSecond.setText(millisUntilFinished / 1000 + "");
        }
    }

    public void onClick() {
        // Cancelling first keeps onFinish from posting a second event and finishing again.
        if (time != null) {
            time.cancel();
            time = null;
        }
        if (mParam2.equals("1")) {
            EventBus.getDefault().post(new FinishLoginEvent("OK", "1"));
        } else {
            EventBus.getDefault().post(new FinishLoginEvent("OK", "0"));
        }

        // The event is posted even without an activity; only the finish needs one.
        if (getActivity() == null) return;
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
