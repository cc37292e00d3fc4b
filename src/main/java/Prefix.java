/*
 * Gson model of one entry of the prefixes array. Parser reads only ipPrefix from each, so region,
 * service and border group are deserialized but not used.
 */
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class Prefix implements Serializable {
    @SerializedName("ip_prefix")
    private String ipPrefix;
    @SerializedName("region")
    private String region;
    @SerializedName("service")
    private String service;
    @SerializedName("network_border_group")
    private String networkBorderGroup;
}
