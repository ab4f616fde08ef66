/*
 * Creating the activity sets up the Flutter engine, which attaches the credentials handler and
 * then the config plugin, each given this activity as context. It then asks the SMS retriever to
 * start, so every new activity sends one more start request.
 */
package app

import android.os.Bundle
import app.bridge.Credentials
import app.bridge.TcsConfigPlugin
import app.smsretriever.SmsRetrieverClient
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class MainActivity : FlutterActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    SmsRetrieverClient(this).startSmsRetriever()
  }

  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    Credentials(this).configure(flutterEngine)
    TcsConfigPlugin(this).setupChannel(flutterEngine)
  }
}
