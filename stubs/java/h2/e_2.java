// Shim: Glide's com.bumptech.glide.request.RequestOptions under its obfuscated name; RequestOptions
// adds only static factories to BaseRequestOptions, so this is a plain (real) BaseRequestOptions.
package h2;

public class e_2 extends a_2 {
}
