/*
 * Display callbacks the member card presenter uses to fill in the name, birthday and phone number.
 */
package no.dravanor.loyaltyapp.components.identity.member_card;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.Date;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;

public interface MemberCardView extends MvpView {
    void showMemberName(String userName);

    void showBirthday(Date birthDay);

    void showMsisdn(Msisdn msisdn);
}
