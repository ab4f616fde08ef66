package app

import app.bridge.Credentials
import app.bridge.TcsConfigPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class MainActivity : FlutterActivity() {
  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    Credentials(this).configure(flutterEngine)
    TcsConfigPlugin(this).setupChannel(flutterEngine)
  }
}
