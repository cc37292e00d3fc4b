/*
 * Gson model of one entry of the ipv6_prefixes array, binding each snake_case JSON key to a field
 * through @SerializedName; the shown conversion collects only IPv4 entries.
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
public class Ipv6Prefix implements Serializable {
    @SerializedName("ipv6_prefix")
    private String ipv6Prefix;
    @SerializedName("region")
    private String region;
    @SerializedName("service")
    private String service;
    @SerializedName("network_border_group")
    private String networkBorderGroup;
}
