/*
 * The single output rule, whose ip_cidr list Parser fills with the deduplicated IPv4 prefixes
 * before Gson writes it.
 */
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class Rule implements Serializable {
    @SerializedName("ip_cidr")
    private List<String> ipCidr = new LinkedList<>();
}
