package app.data;

import br.com.selrerex.data.model.Place;
import br.com.selrerex.data.model.User;

import java.util.Date;

/**
 * Session values kept between calls. Each setter has a matching getter. clearAll wipes everything
 * but the push token,
 * and the other clear methods remove one entry.
 */
public interface SessionStore {

    Place getPlace();

    void setPlace(Place place);

    String getOrder();

    void setOrder(String order);

    String getFlag();

    void setFlag(String flag);

    boolean isReviewDone();

    Date getLastReviewRequestShown();

    void setLastReviewRequestShown(Date date);

    User getUser();

    void setUser(User user);

    boolean isSkipTutorial();

    void setSkipTutorial(boolean skipTutorial);

    String getPushToken();

    void setPushToken(String token);

    String getPushTokenSent();

    void setPushTokenSent(String token);

    boolean hasUser();

    void clearFlag();

    void clearAll();

    void clearOrder();

    void clearPushToken();
}
