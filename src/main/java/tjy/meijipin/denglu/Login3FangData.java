/*
 * Serializable carrier passed between screens as a fragment argument. Type -1 means no third-party
 * login; phone and logincaptcha are filled before registration.
 */
package tjy.meijipin.denglu;

import java.io.Serializable;

public class Login3FangData implements Serializable {
    public int type = -1;
    public String authCode = "";
    public String phone;
    public String logincaptcha;

    public Login3FangData() {
    }

    public Login3FangData(int type, String authCode) {
        this.type = type;
        this.authCode = authCode;
    }
}
