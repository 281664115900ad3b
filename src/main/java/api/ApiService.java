package api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Bodies come back as Gson's untyped maps and lists, so callers cast them and read fields by name.
 */
public interface ApiService {

    // Answers {"key": key, "value": ...}.
    @GET("api/setting")
    Call<Object> getSetting(@Query("key") String key);

    // Answers {"success": true} when the store accepts the payment's signature.
    @FormUrlEncoded
    @POST("api/verify-payment")
    Call<Object> verifyPayment(@Field("id") String id, @Field("razorpay_order_id") String razorpayOrderId,
            @Field("razorpay_payment_id") String razorpayPaymentId,
            @Field("razorpay_signature") String razorpaySignature);
}
