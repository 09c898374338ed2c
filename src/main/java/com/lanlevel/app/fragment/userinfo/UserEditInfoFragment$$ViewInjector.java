/*
 * Binds the profile-edit fragment's views from its layout and wires two click handlers, then
 * undoes that binding on reset. inject looks up each required view by resource id through the
 * Finder, casts it into the matching field of the target, and attaches a debouncing click listener
 * to the avatar and region views that calls back into the target. reset nulls every field that
 * inject assigned, so the target keeps no view references once its view is torn down.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.SegmentButton;
import com.quyudu.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so that a subclass of the fragment can be bound too; the target's fields have
 * package access, which lets this class in the same package assign them directly.
 */
public class UserEditInfoFragment$$ViewInjector<T extends UserEditInfoFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is missing from the
        // layout; the description string names the field and method, so that failure says what was
        // being bound.
        view = finder.findRequiredView(source, R.id.user_avatar, "field 'mAvatar' and method 'changeAvatar'");
        // The looked-up view stays in the local variable so the listener below goes onto the
        // avatar itself, without a second lookup.
        target.mAvatar = finder.castView(view, R.id.user_avatar, "field 'mAvatar'");
        // DebouncingOnClickListener collapses rapid repeat taps into one call, so a double tap
        // opens the avatar source dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeAvatar();
            }
        });
        view = finder.findRequiredView(source, R.id.username, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.username, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.user_mobile, "field 'mUserMobile'");
        target.mUserMobile = finder.castView(view, R.id.user_mobile, "field 'mUserMobile'");
        // Region is both a field and a click target; the click opens the wheel dialog, which is
        // the only way the region text is changed here.
        view = finder.findRequiredView(source, R.id.user_region, "field 'mUserRegion' and method 'onSelectRegion'");
        target.mUserRegion = finder.castView(view, R.id.user_region, "field 'mUserRegion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectRegion();
            }
        });
        view = finder.findRequiredView(source, R.id.user_gender, "field 'mUserGender'");
        target.mUserGender = finder.castView(view, R.id.user_gender, "field 'mUserGender'");
        // The three sign-in icons are only bound as fields here; no listener is attached to them.
        view = finder.findRequiredView(source, R.id.signup_with_qq, "field 'mSignupWithQQ'");
        target.mSignupWithQQ = finder.castView(view, R.id.signup_with_qq, "field 'mSignupWithQQ'");
        view = finder.findRequiredView(source, R.id.signup_with_weixin, "field 'mSignupWithWX'");
        target.mSignupWithWX = finder.castView(view, R.id.signup_with_weixin, "field 'mSignupWithWX'");
        view = finder.findRequiredView(source, R.id.signup_with_weibo, "field 'mSignupWithWB'");
        target.mSignupWithWB = finder.castView(view, R.id.signup_with_weibo, "field 'mSignupWithWB'");
        view = finder.findRequiredView(source, R.id.email, "field 'email'");
        target.email = finder.castView(view, R.id.email, "field 'email'");
        view = finder.findRequiredView(source, R.id.birthday, "field 'birthday'");
        target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
        view = finder.findRequiredView(source, R.id.membership, "field 'membership'");
        target.membership = finder.castView(view, R.id.membership, "field 'membership'");
        view = finder.findRequiredView(source, R.id.cardId, "field 'cardId'");
        target.cardId = finder.castView(view, R.id.cardId, "field 'cardId'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.profile, "field 'profile'");
        target.profile = finder.castView(view, R.id.profile, "field 'profile'");
    }

    /**
     * reset must clear exactly the fields inject set, all fourteen of them; a field added to
     * inject but not here would keep pointing at a destroyed view.
     */
    @Override
    public void reset(T target) {
        target.mAvatar = null;
        target.mUserName = null;
        target.mUserMobile = null;
        target.mUserRegion = null;
        target.mUserGender = null;
        target.mSignupWithQQ = null;
        target.mSignupWithWX = null;
        target.mSignupWithWB = null;
        target.email = null;
        target.birthday = null;
        target.membership = null;
        target.cardId = null;
        target.address = null;
        target.profile = null;
    }
}
