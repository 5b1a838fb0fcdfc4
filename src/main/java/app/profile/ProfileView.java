/*
 * Presenter for ProfileFieldView, taking name, phone and CPF values plus a submit action.
 */
package app.profile;

import app.base.MvpPresenter;

public interface ProfileView extends MvpPresenter<ProfileFieldView> {

    void setCpf(String cpf);

    void submit();

    void setName(String name);

    void setPhone(String phone);
}
