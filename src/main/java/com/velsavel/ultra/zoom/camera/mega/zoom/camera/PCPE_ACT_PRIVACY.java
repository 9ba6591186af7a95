/*
 * Shows the privacy policy as one block of text and lets the user accept it to go on. onCreate
 * sets up a fullscreen window and fills the text view from a string constant. It sends the accept
 * button to PCPE_ACT_FIRST and replaces the back action with simply finishing this screen. Nothing
 * is stored on acceptance; the only effect is the change of screen.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.appcompat.app.AppCompatActivity;

public class PCPE_ACT_PRIVACY extends AppCompatActivity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature has to come before setContentView; once content is set, the call
    // throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // FLAG_FULLSCREEN hides the status bar for this window.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Hides the navigation bar; with the sticky immersive flag, a swipe from the edge shows the
    // bars only briefly before they hide again.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    setContentView(R.layout.pcpe_file_act_privacy_policy);
    // Assigned before setOnClickListener is called on it further down; reading the field earlier
    // would give null.
    this.acceptButton = findViewById(R.id.Pcpe_ID_J_btn_policy_accept);
    TextView _policy = findViewById(R.id.Pcpe_ID_J_txt_policy);
    // The policy is plain text joined from string literals; because every part is a literal, the
    // whole expression is a constant and is not rebuilt on each onCreate. Section breaks come only
    // from the newline characters, since the TextView shows the text without markup.
    String POLICY_STR = "1. PRIVACY OVERVIEW\n\n- This Privacy Policy describes the information collected by Example Studio through our Mobile Applications and how we use that information. Also Our Product Category such as Photography, Video, Entertainment, Tools, Utility, Personalization. We collect information from you in order to provide corresponding service and better user experience. With your consent of this Privacy Policy, your usage, statistics, input while using Example Studio would be collected. By using our apps you understand and agree that we are Providing a Platform for you to Post content, including Photos, Voices, Comments and Other Materials, to the Product and to share User Content Publicly.\n\n\n" +
            ". INFORMATION THAT WE COLLECT\n\n\u2665 Information that we get about you from other services Such as Google Play and others. This information includes:\n   \n\n   \n" +
            "\u2665 TAKE PICTURES AND VIDEO\n\n- This Permission allows Example Studio to use your device’s camera to take Photos / Videos and turn ON/OFF Camera Flash. We do not save or upload your photos/videos.\n\n\n" +
            "\u2665 CONNECT AND DISCONNECT FROM WI-FI\n\n- This permission is used in Example Studio settings and notification tool bar in order to connect and disconnect from Wi-Fi.\n\n\n" +
            "\u2665 DEVICE INFORMATION\n\n- Device-specific information such as your hardware model and operating system version. We DO NOT collect any of your unique identification.\n\n\n" +
            "\u2665 ANONYMOUS IDENTIFIERS\n\n- We use anonymous identifiers when you interact with services such as advertising services and others.\n\n\n" +
            "\u2665 PHOTOS, MEDIA, FILES\n\n- Modify or delete the contents of your USB storage Test access to Protected storage. When user recommends friends to download Example Studio by sharing to Social Network, we need to save an introduction picture to be shared on SD card. We won’t access other file on SD card.\n\n\n" +
            "\u2665 CAMERA USES\n\n- We use camera captured images to process image , if you would like to save your edited image , it will be saved in your phone gallery or photo album . Unless you share using our app enables social networks , your photo wont be shared by our app.\n\n\n" +
            "\u2665 STORAGE DISCLOSURE\n\n- We use read and write permission for storage . Storage permission is required when you want to select image for editing or you want to save your edited image in gallery or photo album.\n" +
            "- We recommend that you carefully check the updated content every time , when you continue to use our products or services ,we shall always assume that you agree to the terms and conditions that are effective at the present time.\n\n\n" +
            "3. HOW WE PROTECT YOUR INFORMATION\n\n- We have implemented commercially reasonable technical and organizational measures to protect your personal information from accidental loss and from loss, misuse and unauthorized access, disclosure, alteration and destruction. However, please note that although we take reasonable measures to protect your information, no app, website, Internet transmission, computer system or wireless connection is completely secure.\n\n\n" +
            "4. HOW WE SHARE YOUR INFORMATION\n\n- We may retain third parties to perform services on our behalf and we may collaborate with third parties with respect to particular products or services. These third parties may be provided with access to the information needed to perform their functions, as long as they agree to keep the information confidential. We reserve the right to disclose your information as required by law, when we believe disclosure is necessary to comply with a regulatory requirement, judicial proceeding, court order, or legal process served on us, or to protect the safety, rights, or property of our users, the public or Example Studio.\n\n\n" +
            "5. INFORMATION SECURITY\n\n- Example Studio is very concerned about safeguarding the confidentiality of your information. We do not collect Personal Information, and we employ administrative, physical and electronic measures designed to protect your Non-Personal Information from unauthorized access and use. Please be aware that no security measures that we take to protect your information is absolutely guaranteed to avoid unauthorized access or use of your Non-Personal Information which is impenetrable.\n\n\n" +
            "6. CHILDREN'S PRIVACY\n\n- We are committed to protecting the privacy of children. We do not knowingly collect personal information from children under the age of 13.\n\n\n" +
            "7. CHANGES TO PRIVACY POLICY\n\n- Example Studio may, in its sole discretion, Change this Privacy Policy from time to time, any and all changes will be reflected here and the date new versions are posted will be stated at the top of this Privacy Policy, so please review it periodically.\n\n\n" +
            "8. THIRD-PARTY ADVERTISEMENT\n\n- When you use Example Studio Mobile applications on Android, we do not retrieve or store any personal information about you. We do check if certain application is installed on your phone before we display an advertisement for the application (To avoid displaying advertisement for an app that is already on your phone)\n" +
            "- We also use Google Admob SDK for advertisements in our applications. We also use \"Home Campaign Advertisement\" to promote our other application. We show this home campaign advertisement under the label \"More Apps by/from Developer\" or \"Re-commanded Apps\" or Any Other Label. Remember, though, there could be errors in the programming, and sometime programming errors may cause unwanted side effects.\n" +
            "- For more information regarding Google Admob SDK, you can directly visit it's relevant website.\n\n\n" +
            "9. CONTACTING US / REPORTING\n\n- If you have any questions or comments about this Policy or our privacy practices, or to report any violations of the Policy or abuse of an Application, the Services or the Site, please contact us at support@example-studio.example.";
    // Shown as given; no formatting or link handling is applied in code.
    _policy.setText(POLICY_STR);


    // The listener uses PCPE_ACT_PRIVACY.this rather than the field, so it always acts on this
    // activity instance.
    this.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
              // Starts PCPE_ACT_FIRST with no extras.
              Intent intent = new Intent( PCPE_ACT_PRIVACY.this,  PCPE_ACT_FIRST.class);
              PCPE_ACT_PRIVACY.this.startActivity(intent);
              // Finishing here removes the policy screen from the back stack, so back from
              // PCPE_ACT_FIRST does not return to it.
              PCPE_ACT_PRIVACY.this.finish();
            }
          });

    // An enabled callback takes the place of the default back handling while this activity is
    // started.
    androidx.activity.OnBackPressedCallback callback = new androidx.activity.OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
            // Back only closes this screen and opens nothing; when the introduction opened it,
            // that screen has already finished itself and does not reappear.
            finish();
        }
    };
    // Registered with this activity as owner, so the callback is removed when the activity is
    // destroyed.
    getOnBackPressedDispatcher().addCallback(this, callback);
  }

  /**
   * Accept button from the policy layout, set in onCreate.
   */
  public AppCompatButton acceptButton;
}
