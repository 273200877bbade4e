/*
 * When the account-opening app reports that it is ready, this starts its activity by explicit
 * component. The package and class names come from string resources, and the intent carries a set
 * of fixed extras. The launch goes through the login's context.
 */
package com.evtanix.optimize;

import android.content.ComponentName;
import android.content.Intent;

import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class OpenAccountStarter implements OpenAccountListener
{
    final WeituoLogin login;
    
    public OpenAccountStarter(WeituoLogin login) {
        super();
        this.login = login;
    }
    
    @Override
    public void onAppReady() {
        final Intent intent = new Intent();
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), which startActivity needs when
        // the calling context may not be an activity.
        intent.addFlags(268435456);
        intent.putExtra("License", "YURITjRFd0p1MDhxNnFXPU9jtHzMK1SoK1gSPxaCZGV5WSTGqGyhMBAKXKhCGSg5Ft7PyqIkgwU9MB1VYYJTO21dnIuCxQSRHce2jWXFIqz7uDYoKZcIl3pTQCd3B4zOGUigI03VPrWcIf9AFghTfTr9QVv9faQkOrFJXIFPTwD4u4S2RJUbveTfW8VNQATkOQFpDtaLSJVVPQNryJjkJ8VrMDUIrjeTKPuCYYnefKDwBmFuXcU9sBSsPuHajv5fhLC2GpewyGFju4MiKGI9FoSdm05mkUU8yE3jeMsmoY2vgiRqa9yiVpv6e2wkptjSA8EuC1TtzTG8Qb3tReTdvUo0mbZeOTF6KmNnazkqk53ayMckYThnxZqkbSRfwb7nJrY8");
        intent.putExtra("LN_organizationName", "exampleorg");
        intent.putExtra("LN_countryName", "cn");
        intent.putExtra("LN_pkcs9_emailAddress", "accounts@broker.example");
        // If the resources name a component that is not installed, startActivity throws
        // ActivityNotFoundException.
        intent.setComponent(new ComponentName(this.login.getResources().getString(R.string.packagename_openaccount), this.login.getResources().getString(R.string.main_openaccount)));
        this.login.getContext().startActivity(intent);
    }
}
